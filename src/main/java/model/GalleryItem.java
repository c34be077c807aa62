package model;

/**
 * One stored photo or video of the photo store; path is the file's absolute path.
 */
public final class GalleryItem {
    public String path;
}

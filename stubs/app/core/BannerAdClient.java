// Stand-in for an ads SDK internal with no public name (play-services-ads, not served): the banner's
// ad client that an AdView holds; GalleryFragment pauses and resumes its ad manager.
package app.core;

/**
 * The ad client of one AdView. adManager is its remote ad manager; the stand-in loads no remote ads, so it
 * stays null.
 */
public class BannerAdClient {
    public RemoteAdManager adManager;
}

// Stand-in for an ads SDK internal with no public name (play-services-ads, not served): the banner's
// ad client that an AdView holds; GalleryFragment pauses and resumes its ad manager.
package y3;

/**
 * The ad client of one AdView. i is its remote ad manager; the stand-in loads no remote ads, so it
 * stays null.
 */
public class c2_2 {
    public f0 i;
}

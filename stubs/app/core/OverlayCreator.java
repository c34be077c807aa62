// Stand-in for an ads SDK internal with no public name (not served): the ad overlay creator interface.
package app.core;

public interface OverlayCreator {
}

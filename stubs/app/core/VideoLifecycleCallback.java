// Stand-in for an ads SDK internal with no public name (not served): the video lifecycle callback CallbackOnlyVideoController holds.
package app.core;

public interface VideoLifecycleCallback {
}

// Stand-in for an ads SDK internal with no public name (not served): the listener AdsUtil.d notifies.
package app.core;

public interface AdsEventListener {
    void b();
}

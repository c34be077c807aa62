// Stand-in for an ads SDK internal with no public name (not served): the listener AdsUtil.dispatch notifies.
package app.core;

public interface AdsEventListener {
    void onEvent();
}

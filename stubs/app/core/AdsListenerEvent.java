// Stand-in for an ads SDK internal with no public name (not served): an event dispatched to a listener object.
package app.core;

public interface AdsListenerEvent {
    void dispatch(Object listener);
}

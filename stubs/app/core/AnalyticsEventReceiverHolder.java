// Stand-in for a Crashlytics analytics internal with no public name (not served): holds the receiver that events are handed on to.
package app.core;

public final class AnalyticsEventReceiverHolder {
    public AnalyticsEventReceiver receiver;
}

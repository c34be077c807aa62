// Stand-in for an ads SDK internal with no public name (not served): a throwable sink with a message.
package app.core;

public interface AdsThrowableReporter {
    void reportThrowable(Throwable throwable, String message);
}

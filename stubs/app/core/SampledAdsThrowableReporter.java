// Stand-in for an ads SDK internal with no public name (not served): a throwable sink with a message and a sample rate.
package app.core;

public interface SampledAdsThrowableReporter {
    void reportThrowable(Throwable throwable, String message, float sampleRate);
}

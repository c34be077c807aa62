// Stand-in for an ads SDK internal with no public name (not served): the SDK's logger; writes to the Android log.
package app.core;

import android.util.Log;

public final class AdsLogger {
    private static final String TAG = "Ads";

    private AdsLogger() {
    }

    // Debug message.
    public static void debug(String message) {
        Log.d(TAG, message);
    }

    // Error message with its throwable.
    public static void error(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}

// Stand-in for Firebase Crashlytics' FirebaseCrashlytics (firebase-crashlytics, not served): sends
// nothing anywhere; a recorded exception is written to the log with its stack trace.
package com.google.firebase.crashlytics;

import android.util.Log;

/**
 * The app's crash reporter. recordException logs the throwable under the tag "FirebaseCrashlytics",
 * so a run or a test can see what was reported.
 */
public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";

    /**
     * Made by CrashlyticsRegistrar's component; the app gets it from FirebaseApp.get.
     */
    FirebaseCrashlytics() {
    }

    /**
     * Reports a non-fatal exception.
     */
    public void recordException(Throwable throwable) {
        Log.e(TAG, "Non-fatal exception recorded", throwable);
    }
}

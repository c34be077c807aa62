/*
 * Initialises Firebase when the process starts and keeps the Crashlytics instance in a static
 * field, so that uncaught and startup exceptions can be recorded. It also uses activity lifecycle
 * callbacks to track whether an activity is currently resumed. onCreate must run before anything
 * calls the provider's getter, because the field stays null until then.
 */
package com.evtania.thermalcam;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.FirebaseApp;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class Application extends android.app.Application implements android.app.Application.ActivityLifecycleCallbacks {
    /**
     * Gives code outside onCreate access to the stored Crashlytics instance. The getter throws
     * UninitializedPropertyAccessException if onCreate has not stored one yet. The throw null that
     * follows is never reached, but it lets the method compile.
     */
    public static final class CrashlyticsProvider {
        public FirebaseCrashlytics getFirebaseCrashlytics() {
            FirebaseCrashlytics crashlytics = firebaseCrashlytics;
            if (crashlytics == null) {
                Intrinsics.throwUninitializedPropertyAccessException("firebaseCrashlytics");
                throw null;
            }
            return crashlytics;
        }
    }

    public static FirebaseCrashlytics firebaseCrashlytics;
    public static final CrashlyticsProvider crashlyticsHolder = new CrashlyticsProvider();

    /**
     * One flag for the whole process: true after any activity is resumed and false after any is
     * paused. Android pauses the outgoing activity before resuming the next, so a switch ends with
     * the flag true.
     */
    public static boolean isResumed;

    @Override
    public final void onCreate() {
        try {
            super.onCreate();
            FirebaseApp firebaseApp = FirebaseApp.initializeApp(this);
            FirebaseCrashlytics crashlytics = firebaseApp.get(FirebaseCrashlytics.class);
            Objects.requireNonNull(crashlytics, "FirebaseCrashlytics component is not present.");
            firebaseCrashlytics = crashlytics;
            // From here on, an uncaught exception on a thread with no handler of its own goes to
            // recordException through the getter, which by now finds the stored instance.
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashlyticsHolder.getFirebaseCrashlytics().recordException(e));
            registerActivityLifecycleCallbacks(this);
        } catch (Exception e) {
            // Without a reporter the original error goes on, instead of the getter's own throw.
            if (firebaseCrashlytics == null) {
                throw e;
            }
            crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "p0");
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "p0");
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "p0");
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "p0");
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "p0");
        Intrinsics.checkNotNullParameter(bundle, "p1");
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "p0");
        isResumed = false;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "p0");
        isResumed = true;
    }
}

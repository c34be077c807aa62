package com.evtania.thermalcam;

import android.app.Activity;
import android.os.Bundle;

import b1.b_2;

import c7.g_2;

import java.util.Objects;

import k2.c_2;

import x6.d_2;

/**
 * Stores the Crashlytics instance in a static field for the whole process and tracks whether an
 * activity is currently resumed.
 */
public final class Application extends b_2 implements android.app.Application.ActivityLifecycleCallbacks {
    public static final class CrashlyticsProvider {
        public g_2 getFirebaseCrashlytics() {
            // Callers never get null back: when onCreate has not stored an instance yet, this path
            // ends in a throw.
            g_2 crashlytics = firebaseCrashlytics;
            if (crashlytics == null) {
                c_2.q("firebaseCrashlytics");
                throw null;
            }
            return crashlytics;
        }
    }

    public static g_2 firebaseCrashlytics;
    public static final CrashlyticsProvider crashlyticsHolder = new CrashlyticsProvider();

    public static boolean isResumed;

    @Override
    public final void onCreate() {
        try {
            super.onCreate();
            d_2 firebaseApp = d_2.b();
            firebaseApp.a();
            g_2 crashlytics = (g_2) firebaseApp.d.b(g_2.class);
            Objects.requireNonNull(crashlytics, "FirebaseCrashlytics component is not present.");
            // Stored before the default handler and lifecycle callbacks are installed, so
            // getFirebaseCrashlytics succeeds for anything that runs after this line.
            firebaseCrashlytics = crashlytics;
            Thread.setDefaultUncaughtExceptionHandler(d8.a_2.a);
            registerActivityLifecycleCallbacks(this);
        } catch (Exception e) {
            crashlyticsHolder.getFirebaseCrashlytics().a(e);
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        c_2.g(activity, "p0");
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        c_2.g(activity, "p0");
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        c_2.g(activity, "p0");
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        c_2.g(activity, "p0");
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        c_2.g(activity, "p0");
        c_2.g(bundle, "p1");
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        c_2.g(activity, "p0");
        // Only pause and resume write this flag; with several activities, the most recent callback
        // decides its value.
        isResumed = false;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        c_2.g(activity, "p0");
        isResumed = true;
    }
}

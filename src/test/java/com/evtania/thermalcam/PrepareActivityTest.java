/*
 * Drives PrepareActivity through Robolectric to check start-up, permission routing, the
 * location-settings flow, location and weather updates, interstitial ads and back navigation. Each
 * test builds the activity with buildActivity(...).setup(). It then pushes the activity with
 * lifecycle calls, direct callback calls and local broadcasts, and idles the main looper so posted
 * work runs before it asserts. Private fields are read, and in one case replaced, by reflection,
 * as when googleApiClient is swapped for a RecordingApiClient so the test answers Play services
 * calls itself. Application.isResumed is static and outlives a test, so a test that sets it by
 * hand resets it. TaskSchedulerTest reuses waitFor.
 */
package com.evtania.thermalcam;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import app.camera.CameraFragment;
import app.databinding.FragmentMainBinding;
import app.splash.SplashFragment;

@RunWith(RobolectricTestRunner.class)
public class PrepareActivityTest {
    /**
     * Tests that need the activity past the permission step grant these before setup, so they can
     * reach the first page and the camera screen.
     */
    static final String[] PERMISSIONS = {"android.permission.CAMERA", "android.permission.RECORD_AUDIO",
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION"};

    /**
     * Gives null when no fragment with that tag is in the manager, so a following isVisible() call
     * would throw.
     */
    static Fragment shown(PrepareActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Idles the main looper until done holds; background work (worker, weather stub) runs meanwhile. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 400 rounds of 25 ms, about 10 s of wall time. The sleep lets real background
        // threads progress, and idle() then runs whatever they posted to the main looper. The
        // final assert fails the test if the condition never held.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Throws NoSuchFieldException for a name PrepareActivity does not declare.
     */
    static Object field(PrepareActivity activity, String name) throws Exception {
        Field field = PrepareActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(activity);
    }

    @Test
    public void startSetsUpReporterAndShowsSplashOnResume() {
        ActivityController<PrepareActivity> controller = Robolectric.buildActivity(PrepareActivity.class).setup();

        // Start-up stores one Crashlytics instance both in Application.firebaseCrashlytics and in
        // the holder.
        assertSame(Application.firebaseCrashlytics, Application.crashlyticsHolder.getFirebaseCrashlytics());
        assertTrue(shown(controller.get(), "splashFrg") instanceof SplashFragment);
        // isResumed follows the activity: true after resume, false after pause.
        assertTrue(Application.isResumed);
        controller.pause();
        assertFalse(Application.isResumed);

        // Calling the default handler directly checks that start-up installed one that logs this
        // exact throwable under the FirebaseCrashlytics tag.
        RuntimeException crash = new RuntimeException("uncaught");
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        assertTrue(ShadowLog.getLogsForTag("FirebaseCrashlytics").stream().anyMatch(log -> log.throwable == crash));
    }

    @Test
    public void permissionResultRefusedOpensPermissionsScreenGrantedOpensFirstPage() {
        PrepareActivity activity = Robolectric.buildActivity(PrepareActivity.class).setup().get();
        // Without granted permissions, setup makes the activity request them, and the recorded
        // request supplies the names to answer with.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // A new int array is all zeros, which is PERMISSION_GRANTED; -1 is PERMISSION_DENIED.
        int[] results = new int[request.requestedPermissions.length];

        // Denying a single entry, here index 2, is enough to route to the permissions screen.
        results[2] = -1;
        activity.onRequestPermissionsResult(101, request.requestedPermissions, results);
        ShadowLooper.idleMainLooper();
        assertTrue(shown(activity, "permissionsFrg").isVisible());

        // With every entry granted, the same callback opens the first page instead.
        results[2] = 0;
        activity.onRequestPermissionsResult(101, request.requestedPermissions, results);
        ShadowLooper.idleMainLooper();
        assertTrue(shown(activity, "firstPageFrg").isVisible());

        // An empty answer counts as refused, not as all granted.
        activity.onRequestPermissionsResult(101, new String[0], new int[0]);
        ShadowLooper.idleMainLooper();
        assertTrue(shown(activity, "permissionsFrg").isVisible());
    }

    @Test
    public void gpsOffAsksForSettingsCheckAndResultOkResumesUpdates() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        PrepareActivity activity = Robolectric.buildActivity(PrepareActivity.class).setup().get();
        // It is injected after setup, so the settings check that follows goes to this client.
        RecordingApiClient client = new RecordingApiClient();
        Field clientField = PrepareActivity.class.getDeclaredField("googleApiClient");
        clientField.setAccessible(true);
        clientField.set(activity, client);

        // After the GPS provider is switched off and the looper idles, the activity enqueues
        // exactly one location-settings request.
        shadowOf(activity.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        ShadowLooper.idleMainLooper();
        assertEquals(1, client.enqueued.size());
        // A RESOLUTION_REQUIRED status carrying a PendingIntent makes the activity launch the
        // resolution with request code 1, the code then passed to onActivityResult.
        PendingIntent fix = PendingIntent.getActivity(activity, 0, new Intent("fix"), PendingIntent.FLAG_IMMUTABLE);
        ((BasePendingResult<LocationSettingsResult>) client.enqueued.get(0)).setResult(new LocationSettingsResult(
                new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, null, fix), null));
        ShadowLooper.idleMainLooper();
        assertEquals(1, shadowOf(activity).getLastIntentSenderRequest().requestCode);

        // A cancelled result executes nothing. RESULT_OK executes one call, and once that call
        // succeeds getLocationUpdating is true.
        activity.onActivityResult(1, Activity.RESULT_CANCELED, null);
        assertTrue(client.executed.isEmpty());
        activity.onActivityResult(1, Activity.RESULT_OK, null);
        assertEquals(1, client.executed.size());
        ((BasePendingResult<Status>) client.executed.get(0)).setResult(Status.RESULT_SUCCESS);
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getLocationUpdating());
    }

    @Test
    public void locationFixPostsWeatherTaskAtMostEvery30Seconds() throws Exception {
        // try-with-resources stops the stub server when the test ends; if the port is already
        // served, start() leaves that server running.
        try (WeatherStub ignored = WeatherStub.start()) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
            PrepareActivity activity = Robolectric.buildActivity(PrepareActivity.class).setup().get();
            // 2000 ms of looper time gets past the splash so the first page and its OK button
            // exist.
            ShadowLooper.idleMainLooper(2000, MILLISECONDS);
            // Tapping OK opens the camera screen (mainFrg), whose range text is watched below.
            shown(activity, "firstPageFrg").requireView().findViewById(R.id.firstPageOkBtn).performClick();
            ShadowLooper.idleMainLooper();
            FragmentMainBinding camera = ((CameraFragment) shown(activity, "mainFrg")).binding;
            TextView distance = camera.mainRangePanelTxt;

            AtomicInteger updates = new AtomicInteger();
            // Counts the locationUpdated local broadcasts sent after each fix.
            LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    updates.incrementAndGet();
                }
            }, new IntentFilter("locationUpdated"));
            // Both fixes are broadcast, so the count below is 2. The info texts end with the later
            // fix's coordinates, written to five decimals.
            activity.onLocationChanged(fix(51.5, -0.12));
            activity.onLocationChanged(fix(10, 20));
            waitFor(() -> "7 mil".equals(distance.getText().toString()));
            // The extra real and looper time gives any further result a chance to arrive, and the
            // text staying "7 mil" shows nothing changed it.
            Thread.sleep(300);
            ShadowLooper.idleMainLooper(1, SECONDS);
            assertEquals("7 mil", distance.getText().toString());
            assertEquals(2, updates.get());
            // The info texts hold the coordinate line first, then the weather line, which the
            // camera screen's weather text also shows.
            assertArrayEquals(new String[] {"10.00000, 20.00000", "Snow -0.9\u00b0C"}, activity.infoTextFormatter.getInfoTexts());
            assertEquals("Snow -0.9\u00b0C", camera.weatherText.getText().toString());
        }
    }

    /**
     * Only latitude and longitude are set; "fused" is just the provider label.
     */
    static Location fix(double latitude, double longitude) {
        Location location = new Location("fused");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    @Test
    public void showAdShowsLoadedAdAtMostOnceAMinuteWhileResumed() throws Exception {
        ActivityController<PrepareActivity> controller = Robolectric.buildActivity(PrepareActivity.class).setup();
        PrepareActivity activity = controller.get();
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(activity);
        // Setup has already loaded an ad, and comparing this object shows when the field is
        // replaced.
        Object loaded = field(activity, "interstitialAd");

        // A showAd broadcast while resumed shows the ad and leaves a different object in
        // interstitialAd.
        broadcasts.sendBroadcast(new Intent("showAd"));
        ShadowLooper.idleMainLooper();
        Object next = field(activity, "interstitialAd");
        assertNotSame(loaded, next);
        // A second broadcast straight away leaves the field unchanged, because less than a minute
        // has passed since the last show.
        broadcasts.sendBroadcast(new Intent("showAd"));
        ShadowLooper.idleMainLooper();
        assertSame(next, field(activity, "interstitialAd"));

        Field shownAt = PrepareActivity.class.getDeclaredField("lastAdShownTime");
        shownAt.setAccessible(true);
        // Backdating lastAdShownTime by 61 s lifts the one-minute limit, so only the paused state
        // blocks the next broadcast; after resume the ad is shown again.
        shownAt.set(activity, System.currentTimeMillis() - 61_000);
        controller.pause();
        broadcasts.sendBroadcast(new Intent("showAd"));
        ShadowLooper.idleMainLooper();
        assertSame(next, field(activity, "interstitialAd"));
        controller.resume();
        broadcasts.sendBroadcast(new Intent("showAd"));
        ShadowLooper.idleMainLooper();
        assertNotSame(next, field(activity, "interstitialAd"));
    }

    @Test
    public void destroyUnregistersBothReceivers() throws Exception {
        ActivityController<PrepareActivity> controller = Robolectric.buildActivity(PrepareActivity.class).setup();
        PrepareActivity activity = controller.get();
        // Captured before destroy, because the checks compare against these exact objects.
        Object providersReceiver = field(activity, "providersReceiver");
        Object loaded = field(activity, "interstitialAd");
        controller.pause().stop().destroy();

        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .noneMatch(wrapper -> wrapper.broadcastReceiver == providersReceiver));
        // isResumed is set by hand so that only the unregistered receiver can stop the ad. It is
        // reset because the static flag outlives this test.
        Application.isResumed = true;
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("showAd"));
        ShadowLooper.idleMainLooper();
        assertSame(loaded, field(activity, "interstitialAd"));
        Application.isResumed = false;
    }

    /**
     * Robolectric shadow of InterstitialAd.load that counts calls and reports a failure at once
     * through the callback.
     */
    @Implements(InterstitialAd.class)
    public static class FailingAdLoads {
        /**
         * It is static because the shadowed method is static, and the test that uses it resets it
         * first.
         */
        static int loads;

        @Implementation
        protected static void load(Context context, String unit, AdRequest request, InterstitialAdLoadCallback callback) {
            loads++;
            callback.onAdFailedToLoad(new LoadAdError());
        }
    }

    @Test
    @Config(shadows = FailingAdLoads.class)
    public void failedAdLoadIsRetriedTenSecondsLater() {
        FailingAdLoads.loads = 0;
        Robolectric.buildActivity(PrepareActivity.class).setup();
        assertEquals(1, FailingAdLoads.loads);
        // At 9900 ms there is still one load. 200 ms more crosses the 10 s delay and the retry
        // runs, giving 2.
        ShadowLooper.idleMainLooper(9900, MILLISECONDS);
        assertEquals(1, FailingAdLoads.loads);
        ShadowLooper.idleMainLooper(200, MILLISECONDS);
        assertEquals(2, FailingAdLoads.loads);
    }

    @Test
    public void backPopsOnlyBeyondOneBackStackEntry() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        PrepareActivity activity = Robolectric.buildActivity(PrepareActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2000, MILLISECONDS);
        shown(activity, "firstPageFrg").requireView().findViewById(R.id.firstPageOkBtn).performClick();
        ShadowLooper.idleMainLooper();

        // With only mainFrg on the back stack, back neither pops it nor finishes the activity.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(shown(activity, "mainFrg").isVisible());
        assertFalse(activity.isFinishing());

        // showFragment pushes galleryFrg as a second entry. Back then pops just that entry,
        // leaving mainFrg as entry 0 and visible.
        activity.showFragment("galleryFrg");
        ShadowLooper.idleMainLooper();
        assertEquals(2, activity.getSupportFragmentManager().getBackStackEntryCount());
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertTrue(shown(activity, "mainFrg").isVisible());
        assertEquals("mainFrg", activity.getSupportFragmentManager().getBackStackEntryAt(0).getName());
    }
}

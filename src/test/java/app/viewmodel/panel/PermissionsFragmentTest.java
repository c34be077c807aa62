/*
 * Robolectric tests of the screen PrepareActivity shows when the splash's permission request is
 * refused. Setup denies all five permissions under code 101, which puts permissionsFrg on screen.
 * Its turn-on button opens this app's system settings page and is disabled for a moment. On resume
 * the activity checks the permissions again and moves to the first page only if all five are
 * granted.
 */
package app.viewmodel.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.evtania.thermalcam.PrepareActivity;
import com.evtania.thermalcam.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.splash.SplashFragmentTest;

@RunWith(RobolectricTestRunner.class)
public class PermissionsFragmentTest {
    /**
     * Kept so that tests can pause and resume the activity, which makes it check the permissions
     * again.
     */
    private ActivityController<PrepareActivity> controller;
    private PrepareActivity activity;
    private FragmentManager fragments;

    /** The user refuses the splash's request, which opens the permissions screen. */
    @Before
    public void openPermissionsScreen() {
        controller = Robolectric.buildActivity(PrepareActivity.class).setup();
        activity = controller.get();
        fragments = activity.getSupportFragmentManager();
        int denied = PackageManager.PERMISSION_DENIED;
        // 101 is the request code the splash uses, with one denied result per permission.
        activity.onRequestPermissionsResult(101, SplashFragmentTest.PERMISSIONS, new int[]{denied, denied, denied, denied, denied});
        ShadowLooper.idleMainLooper();
        assertNotNull(fragments.findFragmentByTag("permissionsFrg").getView());
    }

    @Test
    public void turnOnOpensThisAppsSettingsAndGrantedResumeOpensFirstPage() {
        View button = fragments.findFragmentByTag("permissionsFrg").requireView().findViewById(R.id.permissionTurnOnBtn);
        button.performClick();
        ShadowLooper.idleMainLooper();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        assertEquals(Uri.parse("package:" + activity.getPackageName()), started.getData());
        // The button is disabled on click and enabled again within 200 ms.
        assertFalse(button.isEnabled());
        ShadowLooper.idleMainLooper(200, MILLISECONDS);
        assertTrue(button.isEnabled());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(SplashFragmentTest.PERMISSIONS);
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        assertNotNull(fragments.findFragmentByTag("firstPageFrg"));
    }

    @Test
    public void resumeWithAPermissionStillMissingStaysOnThisScreen() {
        // Four of the five: ACCESS_COARSE_LOCATION is left out, and that alone keeps the first
        // page closed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.ACCESS_FINE_LOCATION");
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        assertNull(fragments.findFragmentByTag("firstPageFrg"));
        // The permissions screen is still resumed, so no other fragment has replaced it.
        assertTrue(fragments.findFragmentByTag("permissionsFrg").isResumed());
    }
}

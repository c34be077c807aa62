/*
 * Robolectric tests of the permission check that PrepareActivity runs behind its splash screen.
 * When one of the five permissions is missing, the activity asks for all five under request code
 * 101 and stays off the first page. When all are granted, it asks for nothing and shows the first
 * page after about two seconds.
 */
package app.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.FragmentManager;

import com.evtania.thermalcam.PrepareActivity;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashFragmentTest {
    /**
     * The tests compare requested permissions as sets, so this order does not matter to them.
     */
    public static final String[] PERMISSIONS = {"android.permission.CAMERA", "android.permission.RECORD_AUDIO",
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION"};

    @Test
    public void oneMissingPermissionAsksForAllFiveWithCode101() {
        // Grants the first four, leaving ACCESS_FINE_LOCATION missing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Arrays.copyOf(PERMISSIONS, 4));
        PrepareActivity activity = Robolectric.buildActivity(PrepareActivity.class).setup().get();

        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("splashFrg"));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(101, request.requestCode);
        // All five are requested, not just the missing one.
        assertEquals(new HashSet<>(Arrays.asList(PERMISSIONS)), new HashSet<>(Arrays.asList(request.requestedPermissions)));
        // Even three seconds on, the first page stays closed while the request is unanswered.
        ShadowLooper.idleMainLooper(3000, MILLISECONDS);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("firstPageFrg"));
    }

    @Test
    public void allGrantedOpensFirstPageTwoSecondsLater() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        PrepareActivity activity = Robolectric.buildActivity(PrepareActivity.class).setup().get();
        FragmentManager fragments = activity.getSupportFragmentManager();

        assertNull(shadowOf(activity).getLastRequestedPermission());
        // 1.9 s and then 0.2 s more bracket the two-second delay: nothing at 1.9 s, and the page
        // with a built view by 2.1 s.
        ShadowLooper.idleMainLooper(1900, MILLISECONDS);
        assertNull(fragments.findFragmentByTag("firstPageFrg"));
        ShadowLooper.idleMainLooper(200, MILLISECONDS);
        assertNotNull(fragments.findFragmentByTag("firstPageFrg").getView());
    }
}

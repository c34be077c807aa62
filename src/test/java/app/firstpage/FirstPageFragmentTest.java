/*
 * Starts PrepareActivity, waits out the splash and checks the first page fragment. Its photo store
 * lists the app's Pictures folder with the highest-numbered name first, and the folder is created
 * when it is missing. The Start button sends one showAd local broadcast, opens the camera fragment
 * and is disabled for a short while. The @Before step grants the permissions listed by
 * SplashFragmentTest and resolves the folder path each test uses, before openFirstPage builds the
 * activity.
 */
package app.firstpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.camera2.PhotoStore;
import app.splash.SplashFragmentTest;

import com.evtania.thermalcam.PrepareActivity;
import com.evtania.thermalcam.R;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FirstPageFragmentTest {
    /**
     * The app's folder under the public Pictures directory; tests create or inspect it but never
     * set it.
     */
    private File folder;

    @Before
    public void grantAll() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(SplashFragmentTest.PERMISSIONS);
        folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                RuntimeEnvironment.getApplication().getString(R.string.folder_name));
    }

    /** Starts the app and waits out the splash. */
    private PrepareActivity openFirstPage() {
        PrepareActivity activity = Robolectric.buildActivity(PrepareActivity.class).setup().get();
        // 2000 ms covers the splash before the first page is looked up.
        ShadowLooper.idleMainLooper(2000, MILLISECONDS);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("firstPageFrg"));
        return activity;
    }

    @Test
    public void scanListsTheFolderNewestFirstAndStartOpensCamera() throws Exception {
        assertTrue(folder.mkdirs());
        // Created out of order, so the descending order read back below comes from the store, not
        // from the order of creation.
        for (String name : new String[]{"1700000002000.jpg", "1700000003000.jpg", "1700000001000.jpg"}) {
            assertTrue(new File(folder, name).createNewFile());
        }
        PrepareActivity activity = openFirstPage();
        PhotoStore store = activity.getFileManager();
        assertEquals(3, store.getItemCount());
        assertEquals(new File(folder, "1700000003000.jpg").getAbsolutePath(), store.getItemPath(0));
        assertEquals(new File(folder, "1700000002000.jpg").getAbsolutePath(), store.getItemPath(1));
        assertEquals(new File(folder, "1700000001000.jpg").getAbsolutePath(), store.getItemPath(2));

        AtomicInteger adRequests = new AtomicInteger();
        // Registered before the click, so the count reflects the click alone.
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                adRequests.incrementAndGet();
            }
        }, new IntentFilter("showAd"));
        View start = activity.getSupportFragmentManager().findFragmentByTag("firstPageFrg").requireView()
                .findViewById(R.id.firstPageOkBtn);
        start.performClick();
        ShadowLooper.idleMainLooper();
        // Right after the click the button is disabled, and it is enabled again within 200 ms.
        assertFalse(start.isEnabled());
        assertEquals(1, adRequests.get());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("mainFrg"));
        ShadowLooper.idleMainLooper(200, MILLISECONDS);
        assertTrue(start.isEnabled());
    }

    @Test
    public void missingFolderIsCreatedAndLeavesTheStoreEmpty() {
        PrepareActivity activity = openFirstPage();
        // Opening with no folder creates it, and the store stays empty.
        assertTrue(folder.isDirectory());
        assertEquals(0, activity.getFileManager().getItemCount());
    }
}

/*
 * Drives the app from start-up to the gallery screen and checks listing, opening a photo, closing
 * and reloading. openGallery writes empty .jpg files into the pictures folder, grants permissions,
 * waits out the splash and taps through to the gallery. Tests then read fragment bindings and view
 * models directly. A reload is triggered by posting task 1 to the activity and waiting with
 * idleUntil for the published message. showAd broadcasts are counted with a local receiver to
 * check how many ads each action requests.
 */
package gallery;

import static org.junit.Assert.assertEquals;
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

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.GalleryAdapter;

import app.camera.CameraFragment;
import app.databinding.FragmentGalleryBinding;
import app.viewmodel.photo.PhotoViewFragment;

import com.evtania.thermalcam.PrepareActivity;
import com.evtania.thermalcam.R;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import model.GalleryItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GalleryFragmentTest {
    /**
     * Granted before setup so start-up reaches the first page rather than the permissions screen.
     */
    public static final String[] PERMISSIONS = {"android.permission.CAMERA", "android.permission.RECORD_AUDIO",
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION"};

    /** The photo folder the first page scans. */
    public static File folder() {
        // The public Pictures directory plus the app's folder_name string.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                RuntimeEnvironment.getApplication().getString(R.string.folder_name));
    }

    /**
     * Stores the photos (named by their millis, newest listed first), starts the app, waits out the
     * splash, opens the camera screen with Start and the gallery with its gallery button.
     */
    public static PrepareActivity openGallery(long... photoMillis) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        File folder = folder();
        // mkdirs returns false when the folder already exists, so this asserts it did not exist
        // yet.
        assertTrue(folder.mkdirs());
        for (long millis : photoMillis) {
            // createNewFile makes empty files, and the files only need to exist to be listed.
            assertTrue(new File(folder, millis + ".jpg").createNewFile());
        }
        PrepareActivity activity = Robolectric.buildActivity(PrepareActivity.class).setup().get();
        // 2000 ms gets past the splash; the 300 ms steps after each click let the fragment change
        // settle.
        ShadowLooper.idleMainLooper(2000, MILLISECONDS);
        fragment(activity, "firstPageFrg").requireView().findViewById(R.id.firstPageOkBtn).performClick();
        ShadowLooper.idleMainLooper(300, MILLISECONDS);
        ((CameraFragment) fragment(activity, "mainFrg")).binding.mainGalleryLyt.performClick();
        ShadowLooper.idleMainLooper(300, MILLISECONDS);
        return activity;
    }

    public static Fragment fragment(PrepareActivity activity, String tag) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        // Fails with the tag as its message rather than returning null.
        assertNotNull(tag, fragment);
        return fragment;
    }

    public static AtomicInteger countShowAd(PrepareActivity activity) {
        AtomicInteger count = new AtomicInteger();
        // Counts only broadcasts sent after registration.
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                count.incrementAndGet();
            }
        }, new IntentFilter("showAd"));
        return count;
    }

    /** Idles the main looper until the condition holds (10 s at most); TaskScheduler's worker runs in real time. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Each round advances the looper clock by 20 ms as well as sleeping, so delayed
        // main-thread posts also come due.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, MILLISECONDS);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void listsTheStoreShowsTheBannerAndATapOpensThePhotoAtThatIndex() throws Exception {
        PrepareActivity activity = openGallery(1000, 3000, 2000);
        FragmentGalleryBinding binding = ((GalleryFragment) fragment(activity, "galleryFrg")).binding;
        RecyclerView list = binding.galleryList;
        // Three items and three laid-out rows, so every photo is on screen at once.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(3, list.getChildCount());
        assertEquals(View.VISIBLE, binding.adView.getVisibility());

        AtomicInteger showAd = countShowAd(activity);
        // Newest first, 1000, 3000 and 2000 list as 3000, 2000, 1000, so position 1 is the 2000
        // photo. The viewer opens at index 1 with the title "2/3" (position plus one over the
        // count) and requests one ad.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowLooper.idleMainLooper();
        PhotoViewFragment photoView = (PhotoViewFragment) fragment(activity, "photoViewFrg");
        assertTrue(photoView.isResumed());
        assertEquals(1, photoView.binding.viewPager.getCurrentItem());
        assertEquals("2/3", photoView.binding.titleText.getText().toString());
        assertEquals(1, showAd.get());
    }

    @Test
    public void closeGoesBackToTheCameraScreenAndOnlyAShownGalleryReloads() throws Exception {
        PrepareActivity activity = openGallery(1000);
        GalleryFragment gallery = (GalleryFragment) fragment(activity, "galleryFrg");
        AtomicInteger showAd = countShowAd(activity);
        // Closing the gallery returns to the camera screen and also requests one ad.
        gallery.binding.galleryCloseLyt.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(fragment(activity, "mainFrg").isResumed());
        assertEquals(1, showAd.get());

        AtomicInteger reloads = new AtomicInteger();
        // If galleryItems already holds a value, observeForever delivers it at once. That is the
        // single count expected after a task posted while the gallery is hidden.
        gallery.viewModel.galleryItems.observeForever(items -> reloads.incrementAndGet());
        AtomicInteger published = new AtomicInteger();
        activity.getTaskInfo().observeForever(message -> published.incrementAndGet());
        // Taking a snapshot means messages already published, or delivered on registration, do not
        // count.
        int before = published.get();
        activity.postTask(1, null);
        idleUntil(() -> published.get() == before + 1);
        assertEquals(1, reloads.get());

        ((CameraFragment) fragment(activity, "mainFrg")).binding.mainGalleryLyt.performClick();
        // With the gallery shown again, the same task reloads it and the count rises above 1.
        ShadowLooper.idleMainLooper(300, MILLISECONDS);
        activity.postTask(1, null);
        idleUntil(() -> published.get() == before + 2);
        assertTrue(reloads.get() > 1);
    }

    @Test
    public void taskOneReloadsTheList() throws Exception {
        PrepareActivity activity = openGallery(1000);
        RecyclerView list = ((GalleryFragment) fragment(activity, "galleryFrg")).binding.galleryList;
        GalleryItem item = new GalleryItem();
        item.path = new File(folder(), "5000.jpg").getAbsolutePath();
        // The item goes straight into the file manager's list at index 0. Task 1 must rebuild the
        // adapter from that list so the new item binds as the first cell's view model, giving two
        // rows.
        activity.getFileManager().items.add(0, item);
        activity.postTask(1, null);
        idleUntil(() -> list.getChildCount() == 2 && list.findViewHolderForAdapterPosition(0) != null
                && ((GalleryAdapter.CellHolder) list.findViewHolderForAdapterPosition(0)).binding.viewModel == item);
    }
}

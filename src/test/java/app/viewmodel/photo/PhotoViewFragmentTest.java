/*
 * Robolectric tests of the full-screen photo viewer opened from the gallery, using
 * GalleryFragmentTest's helpers to make photos named by their millisecond times. The gallery lists
 * them in descending time order, so with 1000, 3000 and 2000 the cell at index 1 is 2000.jpg.
 * Share wraps a FileProvider content URI in a chooser. Delete asks for confirmation, removes the
 * file and its file-manager item, moves the pager and posts task code 1; deleting the last photo
 * closes the viewer back to the gallery.
 */
package app.viewmodel.photo;

import static gallery.GalleryFragmentTest.folder;
import static gallery.GalleryFragmentTest.fragment;
import static gallery.GalleryFragmentTest.idleUntil;
import static gallery.GalleryFragmentTest.openGallery;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.evtania.thermalcam.PrepareActivity;

import gallery.GalleryFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import model.EventMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewFragmentTest {

    /** Opens the gallery over the photos and taps the cell at index. */
    private static PhotoViewFragment openPhoto(int index, long... photoMillis) throws Exception {
        PrepareActivity activity = openGallery(photoMillis);
        RecyclerView list = ((GalleryFragment) fragment(activity, "galleryFrg")).binding.galleryList;
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // the index must be on screen.
        list.findViewHolderForAdapterPosition(index).itemView.performClick();
        ShadowLooper.idleMainLooper();
        return (PhotoViewFragment) fragment(activity, "photoViewFrg");
    }

    /** Confirms the delete dialog and lets the pager settle (no frames are drawn, so computeScroll runs its scroll). */
    private static void confirmDelete(PhotoViewFragment photoView) {
        // firstImage is the delete control; its click only opens the dialog.
        photoView.binding.firstImage.performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Twenty 50 ms steps give the scroll a second of looper time, and a further second follows
        // for posted work.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(50, MILLISECONDS);
            photoView.binding.viewPager.computeScroll();
        }
        ShadowLooper.idleMainLooper(1000, MILLISECONDS);
    }

    @Test
    public void shareSendsTheCurrentPhotoThroughAChooser() throws Exception {
        // On a device the public Pictures folder lies in external storage, the FileProvider's root.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        // The cells are 3000, 2000, 1000, so index 1 opens 2000.jpg.
        PhotoViewFragment photoView = openPhoto(1, 1000, 3000, 2000);
        // secondImage is the share control.
        photoView.binding.secondImage.performClick();
        ShadowLooper.idleMainLooper();

        // The started activity is a chooser; the send intent itself travels in its EXTRA_INTENT.
        Intent chooser = shadowOf(photoView.contextPrepare).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The photo is named by a content URI from the FileProvider, not by a file path.
        assertEquals("content", uri.getScheme());
        assertEquals("com.evtania.thermalcam.provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/2000.jpg"));
    }

    @Test
    public void deleteMovesToTheNextPageRemovesThePhotoAndPostsTaskOne() throws Exception {
        PhotoViewFragment photoView = openPhoto(1, 1000, 3000, 2000);
        PrepareActivity activity = photoView.contextPrepare;
        List<Integer> codes = new ArrayList<>();
        // Collects every task code posted from here on.
        activity.getTaskInfo().observeForever((EventMessage message) -> codes.add(message.code));

        confirmDelete(photoView);
        assertFalse(new File(folder(), "2000.jpg").exists());
        // Two photos remain, and the last item is now 1000.jpg, which took the deleted page's
        // place.
        assertEquals(2, activity.getFileManager().getItemCount());
        assertTrue(activity.getFileManager().getItemPath(1).endsWith("1000.jpg"));
        // The pager stays at index 1, now showing 1000.jpg, and the title reads page 2 of 2.
        assertEquals(1, photoView.binding.viewPager.getCurrentItem());
        assertEquals("2/2", photoView.binding.titleText.getText().toString());
        // Task 1 may arrive later, so idleUntil waits for it.
        idleUntil(() -> codes.contains(1));
    }

    @Test
    public void deletingTheLastPageStepsBackAndDeletingTheOnlyPhotoLeaves() throws Exception {
        // The cells are 2000 then 1000, so index 1 is the last page.
        PhotoViewFragment photoView = openPhoto(1, 1000, 2000);
        PrepareActivity activity = photoView.contextPrepare;
        confirmDelete(photoView);
        assertFalse(new File(folder(), "1000.jpg").exists());
        // Deleting the last page steps back to the one before it, leaving a single page.
        assertEquals("1/1", photoView.binding.titleText.getText().toString());

        confirmDelete(photoView);
        assertFalse(new File(folder(), "2000.jpg").exists());
        // Deleting the only photo empties the list and removes the viewer, leaving the gallery
        // resumed.
        assertEquals(0, activity.getFileManager().getItemCount());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("photoViewFrg"));
        assertTrue(fragment(activity, "galleryFrg").isResumed());
    }

    @Test
    public void aTapOnThePhotoTogglesTheControlsAndCloseGoesBack() throws Exception {
        PhotoViewFragment photoView = openPhoto(0, 1000);
        // The pager's first child is the page on show; a click on it toggles the controls.
        View page = photoView.binding.viewPager.getChildAt(0);
        page.performClick();
        // The first tap hides both bars; the second brings them back.
        assertEquals(View.GONE, photoView.binding.topLayout.getVisibility());
        assertEquals(View.GONE, photoView.binding.bottomLayout.getVisibility());
        page.performClick();
        assertEquals(View.VISIBLE, photoView.binding.bottomLayout.getVisibility());

        // backLayout closes the viewer and returns to the gallery.
        photoView.binding.backLayout.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(photoView.isAdded());
        assertTrue(fragment(photoView.contextPrepare, "galleryFrg").isResumed());
    }
}

/*
 * Robolectric tests of the camera screen's record button, driven through CameraFragment fields and
 * helpers shared with CallbackBindingTest. A first tap starts recording into a numbered .mp4 under
 * the app's Pictures folder, locks the other buttons and starts a one-second timer. A second tap
 * stops it, resets the timer, files the video with the file manager, the media store and the media
 * scanner, and posts task code 1. If the folder cannot be made, the tap shows a toast and leaves
 * no recording state behind.
 */
package app.tasks;

import static app.camera.CallbackBindingTest.mediaRows;
import static app.camera.CallbackBindingTest.openCamera;
import static app.camera.CallbackBindingTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.os.Environment;
import android.provider.MediaStore;

import app.camera.CameraFragment;
import app.databinding.FragmentMainBinding;

import com.evtania.thermalcam.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

/**
 * Video recording from the camera screen's record button. GL does not draw here, so the test draws
 * the movie writer's frame itself: the writer runs the start or stop queued for the GL thread.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordResultHandlerTest {

    /**
     * Passes no texture or matrices; the call is made only so that the writer runs its queued
     * start or stop.
     */
    private static void drawFrame(CameraFragment fragment) {
        fragment.movieWriter.onDraw(0, null, null);
    }

    private static String timer(CameraFragment fragment) {
        return fragment.binding.mainTimerTxt.getText().toString();
    }

    /** Waits up to 3 s for the timer's next tick to reach the text. */
    private static String nextTick(CameraFragment fragment) throws InterruptedException {
        String shown = timer(fragment);
        // Polls every 50 ms, up to 60 times; the real sleep lets wall time pass for the timer, and
        // idling runs pending main-looper work so the text can change.
        for (int waited = 0; waited < 3000 && shown.equals(timer(fragment)); waited += 50) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return timer(fragment);
    }

    private static void assertOtherButtonsEnabled(FragmentMainBinding binding, boolean enabled) {
        assertEquals(enabled, binding.photoButton.isEnabled());
        assertEquals(enabled, binding.blackWhiteButton.isEnabled());
        assertEquals(enabled, binding.colorButton.isEnabled());
    }

    @Test
    public void recordStartsCountsAndStops() throws Exception {
        CameraFragment fragment = openCamera();
        FragmentMainBinding binding = fragment.binding;
        List<Integer> tasks = new ArrayList<>();
        // observeForever needs no lifecycle owner, so every task code posted during the test is
        // collected.
        fragment.prepareActivity.getTaskInfo().observeForever(message -> tasks.add(message.code));

        tap(binding.mainRecordButton);
        File video = fragment.recordFile;
        // The video goes under Pictures in a folder named by the folder_name string, with a file
        // name made of digits only.
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                fragment.getString(R.string.folder_name)), video.getParentFile());
        assertTrue(video.getName().matches("\\d+\\.mp4"));
        assertTrue(fragment.isRecording);
        assertTrue(binding.mainRecordButton.isSelected());
        assertOtherButtonsEnabled(binding, false);
        // The start runs only on a drawn frame, so the file and the writer's output are checked
        // after this call.
        drawFrame(fragment);
        assertTrue(video.exists());
        assertNotNull(fragment.movieWriter.output);

        // The timer ticks each second.
        assertEquals("00:00:01", nextTick(fragment));
        assertEquals("00:00:02", nextTick(fragment));

        // The thumbnail has no Glide target yet; one appears only once the recording has stopped.
        assertNull(binding.thumbnailImage.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
        tap(binding.mainRecordButton);
        assertFalse(fragment.isRecording);
        assertFalse(binding.mainRecordButton.isSelected());
        // Stopping resets the timer text at once and unlocks the other buttons.
        assertEquals("00:00:00", timer(fragment));
        assertOtherButtonsEnabled(binding, true);
        drawFrame(fragment);
        // The stop also waits for a frame; after it, the writer's output is null again.
        assertNull(fragment.movieWriter.output);
        // The new video is item 0 of the file manager.
        assertEquals(video.getAbsolutePath(), fragment.prepareActivity.getFileManager().getItemPath(0));
        assertNotNull(binding.thumbnailImage.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
        // Stopping also runs a 200 ms animation on the flash overlay.
        assertEquals(200, binding.flashOverlay.animate().getDuration());
        List<ContentValues> rows = mediaRows(fragment, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        assertEquals(1, rows.size());
        assertEquals(video.getAbsolutePath(), rows.get(0).getAsString(MediaStore.Video.Media.DATA));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(video.getAbsolutePath()));

        // Task 1 reaches the activity's task info, where the gallery listens.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertTrue(tasks.contains(1));
    }

    @Test
    public void failedFileShowsToastAndStaysNotRecording() throws Exception {
        CameraFragment fragment = openCamera();
        // A plain file where the Pictures folder should be: the record folder cannot be made.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The record folder goes first, since a non-empty Pictures folder cannot be deleted.
        assertTrue(new File(pictures, fragment.getString(R.string.folder_name)).delete());
        assertTrue(pictures.delete());
        assertTrue(pictures.createNewFile());

        tap(fragment.binding.mainRecordButton);
        // Failure leaves recordFile and elapsedTask null and the other buttons enabled, as they
        // were before the tap.
        assertEquals(fragment.getString(R.string.unable_to_start), ShadowToast.getTextOfLatestToast());
        assertFalse(fragment.isRecording);
        assertNull(fragment.recordFile);
        assertNull(fragment.elapsedTask);
        assertOtherButtonsEnabled(fragment.binding, true);
    }
}

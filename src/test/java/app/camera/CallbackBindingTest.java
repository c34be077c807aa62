package app.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.evtania.thermalcam.PrepareActivity;
import com.evtania.thermalcam.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaScannerConnection;

/**
 * Photo capture from the camera screen's photo button. GL does not draw here, so GPUImageView's
 * save cannot grab a frame: a recording view takes the preview's place, and the test writes the
 * JPEG and hands the listener the Uri as the library does once the file is scanned.
 */
@RunWith(RobolectricTestRunner.class)
public class CallbackBindingTest {
    public static final String[] PERMISSIONS = {"android.permission.CAMERA", "android.permission.RECORD_AUDIO",
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"};

    /** Put in the preview's place: records what saveToPictures is handed. */
    private static final class SaveRecorder extends GPUImageView {
        String folderName;
        String fileName;
        GPUImageView.OnPictureSavedListener listener;

        SaveRecorder(Context context) {
            super(context);
        }

        @Override
        public void saveToPictures(String folderName, String fileName, GPUImageView.OnPictureSavedListener listener) {
            this.folderName = folderName;
            this.fileName = fileName;
            this.listener = listener;
        }
    }

    /** With the permissions, OpenGL ES 2 and camera 0: starts the app, waits out the splash, taps Start. */
    public static CameraFragment openCamera() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PERMISSIONS);
        ConfigurationInfo gl = new ConfigurationInfo();
        gl.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = 90;
        ShadowCamera.addCameraInfo(0, info);
        PrepareActivity activity = Robolectric.buildActivity(PrepareActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2000, MILLISECONDS);
        activity.getSupportFragmentManager().findFragmentByTag("firstPageFrg").requireView()
                .findViewById(R.id.firstPageOkBtn).performClick();
        ShadowLooper.idleMainLooper();
        CameraFragment fragment = (CameraFragment) activity.getSupportFragmentManager().findFragmentByTag("mainFrg");
        assertNotNull(fragment);
        return fragment;
    }

    /** A tap as the buttons get it: idle out the 200 ms debounce, then click. */
    public static void tap(View view) {
        ShadowLooper.idleMainLooper(250, MILLISECONDS);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The rows handed to the media store for the table. */
    public static List<ContentValues> mediaRows(CameraFragment fragment, Uri table) {
        List<ContentValues> rows = new ArrayList<>();
        for (ShadowContentResolver.InsertStatement insert : shadowOf(fragment.prepareActivity.getContentResolver()).getInsertStatements()) {
            if (insert.getUri().equals(table)) rows.add(insert.getContentValues());
        }
        return rows;
    }

    /** Taps photo and lets focusing end, which takes the picture. */
    private static SaveRecorder shoot(CameraFragment fragment) {
        SaveRecorder save = new SaveRecorder(fragment.prepareActivity);
        fragment.gpuImageView = save;
        tap(fragment.binding.photoButton);
        shadowOf(fragment.getCamera()).invokeAutoFocusCallback(true, fragment.getCamera());
        assertNotNull(save.listener);
        return save;
    }

    /** Writes the picture asked for, as the library does, and hands the listener its Uri. */
    private static File finishSave(SaveRecorder save) throws Exception {
        File picture = new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                save.folderName), save.fileName);
        // The smallest JPEG: start and end of image.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        save.listener.onPictureSaved(Uri.fromFile(picture));
        return picture;
    }

    private static int exifOrientation(File picture) throws Exception {
        return new ExifInterface(picture.getAbsolutePath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
    }

    @Test
    public void photoIsSavedStoredFirstInsertedAndShown() throws Exception {
        CameraFragment fragment = openCamera();
        assertNull(fragment.binding.thumbnailImage.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
        SaveRecorder save = shoot(fragment);
        File picture = finishSave(save);

        assertEquals(fragment.getString(R.string.folder_name), save.folderName);
        assertTrue(save.fileName.matches("\\d+\\.jpg"));
        assertEquals(ExifInterface.ORIENTATION_NORMAL, exifOrientation(picture));
        assertEquals(picture.getAbsolutePath(), fragment.prepareActivity.getFileManager().getItemPath(0));
        List<ContentValues> rows = mediaRows(fragment, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        assertEquals(1, rows.size());
        assertEquals(picture.getAbsolutePath(), rows.get(0).getAsString(MediaStore.Images.Media.DATA));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(picture.getAbsolutePath()));
        assertNotNull(fragment.binding.thumbnailImage.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
        // The flash: a 200 ms fade.
        assertEquals(200, fragment.binding.flashOverlay.animate().getDuration());

        // A later photo goes before the first.
        Thread.sleep(2);
        File second = finishSave(shoot(fragment));
        assertEquals(second.getAbsolutePath(), fragment.prepareActivity.getFileManager().getItemPath(0));
        assertEquals(picture.getAbsolutePath(), fragment.prepareActivity.getFileManager().getItemPath(1));
    }

    @Test
    public void orientationAtTheShotReachesThePicture() throws Exception {
        CameraFragment fragment = openCamera();
        fragment.orientationListener.onOrientationChanged(100);
        SaveRecorder save = shoot(fragment);
        // Turned before the save ends: the picture keeps the shot's 90.
        fragment.orientationListener.onOrientationChanged(250);
        assertEquals(ExifInterface.ORIENTATION_ROTATE_90, exifOrientation(finishSave(save)));

        Thread.sleep(2);
        assertEquals(ExifInterface.ORIENTATION_ROTATE_270, exifOrientation(finishSave(shoot(fragment))));
    }
}

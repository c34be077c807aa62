/*
 * Drives the camera screen through Robolectric and checks what its controls do to the shared
 * shadow camera parameters, the GPUImage filter group, the bound views and the sensor listeners.
 * setUpDevice runs before every test: it grants permissions, declares the GL version, seeds the
 * parameters of camera 0 and registers both sensors. openCamera then launches PrepareActivity,
 * waits out the splash and presses the first page's button. The tap and touch helpers deliver
 * input with the main looper idled around it, so posted work lands before an assertion. chain,
 * requestedIcon and resourceOf read state back out of the fragment and its views.
 */
package app.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import app.camera2.ThermalPaletteFilter;
import config.ConfigSettings;
import video.MovieWriterFilter;

import com.evtania.thermalcam.PrepareActivity;
import com.evtania.thermalcam.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTransformFilter;
import jp.co.cyberagent.android.gpuimage.util.Rotation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

/**
 * The camera screen, reached like a user does: start, splash, first page, Start. The shadow camera
 * has id 0 with four zoom steps (1x to 4x) and compensation -6..6; the shadow sensor manager has an
 * accelerometer and a magnetometer; the device reports OpenGL ES 2, which GPUImage asks for.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraFragmentTest {
    /**
     * All five are granted before any activity is built, so the app's permission checks already
     * find them held.
     */
    private static final String[] PERMISSIONS = {"android.permission.CAMERA", "android.permission.RECORD_AUDIO",
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"};

    private Application app;
    /**
     * Kept so tests can read the zoom index, focus mode and exposure compensation as the app
     * leaves them, because it is the same per-id object the app's camera receives.
     */
    private Camera.Parameters parameters;
    /**
     * Both sensors are kept to check that the compass listens to them and to feed it events.
     */
    private Sensor accelerometer;
    private Sensor magnetometer;

    @Before
    public void setUpDevice() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PERMISSIONS);
        ConfigurationInfo gl = new ConfigurationInfo();
        // The upper 16 bits carry the major version and the lower 16 the minor, so 0x20000 reads
        // as 2.0.
        gl.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // A back camera mounted at 90 degrees; the first test expects the renderer rotation to
        // follow as ROTATION_90.
        info.orientation = 90;
        ShadowCamera.addCameraInfo(0, info);
        // The shadow keeps one Parameters object per camera id, so the app's open sees these.
        Camera probe = Camera.open(0);
        parameters = probe.getParameters();
        parameters.set("zoom-supported", "true");
        // The zoom index runs 0 to 3, and each index points into the ratio list, given in
        // hundredths.
        parameters.set("max-zoom", "3");
        parameters.set("zoom-ratios", "100,200,300,400");
        parameters.set("zoom", "0");
        // Continuous picture is what the app picks on open, and auto is what a tap to focus
        // switches to.
        parameters.set("focus-mode-values", "auto,continuous-picture");
        // Released before the app opens the same id itself.
        probe.release();
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        shadowOf(sensors).addSensor(accelerometer);
        shadowOf(sensors).addSensor(magnetometer);
    }

    private CameraFragment openCamera() {
        PrepareActivity activity = Robolectric.buildActivity(PrepareActivity.class).setup().get();
        // 2000 ms covers the splash, after which the first page fragment is present.
        ShadowLooper.idleMainLooper(2000, MILLISECONDS);
        activity.getSupportFragmentManager().findFragmentByTag("firstPageFrg").requireView()
                .findViewById(R.id.firstPageOkBtn).performClick();
        // Lets the fragment transaction started by the click commit, so the camera fragment can be
        // found by its tag.
        ShadowLooper.idleMainLooper();
        CameraFragment fragment = (CameraFragment) activity.getSupportFragmentManager().findFragmentByTag("mainFrg");
        assertNotNull(fragment);
        return fragment;
    }

    /** A tap as the buttons get it: idle out the 200 ms debounce, then click. */
    private static void tap(View view) {
        // The extra 50 ms keeps back-to-back taps, as in the zoom loop, from falling inside the
        // window of the previous tap.
        ShadowLooper.idleMainLooper(250, MILLISECONDS);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void touch(View view, int action, float... xy) {
        // Coordinates come as x,y pairs, so (100, 100, 200, 100) builds two pointers with ids 0
        // and 1; an odd trailing value is dropped by the integer division.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // The same action code is sent whatever the pointer count, so a two-finger ACTION_MOVE
        // carries both positions; dispatchTouchEvent handles the event before this returns.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    private static List<Class<?>> chain(CameraFragment fragment) {
        List<Class<?>> classes = new ArrayList<>();
        // The view's filter must be a GPUImageFilterGroup or the cast throws; classes are listed
        // in group order, so the assertions also check the order of the chain.
        for (GPUImageFilter filter : ((GPUImageFilterGroup) fragment.gpuImageView.getFilter()).getFilters()) {
            classes.add(filter.getClass());
        }
        return classes;
    }

    /** The resource Glide was asked to show in the view. */
    private static Object requestedIcon(ImageView view) {
        // Glide keeps its request in this tag, and the request's model field holds what was passed
        // to load: here either a drawable id or a file URI string.
        Object request = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        return ReflectionHelpers.getField(request, "model");
    }

    private static int resourceOf(ImageView view) {
        // Robolectric records which resource id a drawable was created from, so the marker's
        // current image can be compared against R.drawable ids.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void opensCameraZeroWithTheSavedFilterAndRefreshesTheInfo() throws Exception {
        // Saved before opening, so the fragment starts with the colour chain instead of the
        // default one.
        new ConfigSettings(app).setFilter("color");
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                app.getString(R.string.folder_name));
        File photo = new File(folder, "1700000000000.jpg");
        // The assertion fails if the folder already exists, because mkdirs then returns false.
        assertTrue(folder.mkdirs() && photo.createNewFile());
        CameraFragment fragment = openCamera();

        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        assertNotNull(fragment.getCamera());
        assertEquals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE, parameters.getFocusMode());
        assertEquals(Rotation.ROTATION_90, fragment.gpuImageView.getGPUImage().getRenderer().getRotation());
        assertEquals(Arrays.asList(ThermalPaletteFilter.class, GPUImageGaussianBlurFilter.class, MovieWriterFilter.class),
                chain(fragment));
        assertTrue(fragment.binding.colorButton.isSelected());
        assertFalse(fragment.binding.blackWhiteButton.isSelected());
        assertEquals(R.drawable.temp_scale_color_icon, requestedIcon(fragment.binding.tempScaleImage));
        // The photo just created becomes the thumbnail, requested as a file URI built from its
        // absolute path.
        assertEquals("file:///" + photo.getAbsolutePath(), requestedIcon(fragment.binding.thumbnailImage));

        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        assertTrue(shadowOf(sensors).hasListener(fragment.compass, accelerometer));
        assertTrue(shadowOf(sensors).hasListener(fragment.compass, magnetometer));

        // The info timer fills both panels once a second.
        fragment.binding.latLngText.setText("");
        ShadowLooper.idleMainLooper(1000, MILLISECONDS);
        assertEquals("N/A", fragment.binding.latLngText.getText().toString());
        assertEquals("N/A", fragment.binding.landscapeLayout.weatherText.getText().toString());
    }

    @Test
    public void zoomButtonsStepTheRatioWithinOneToFortyFiveAndHoldingRepeats() {
        CameraFragment fragment = openCamera();
        // Without a saved filter the scale and exposure chain stays.
        assertEquals(Arrays.asList(GPUImageTransformFilter.class, GPUImageExposureFilter.class, MovieWriterFilter.class),
                chain(fragment));

        // One tap adds 0.2 to the ratio, from 1.0 to 1.2. The text shows the whole part of the
        // ratio with a percent sign, and the hardware index stays 0 because 1.2 is below the next
        // ratio, 2x.
        tap(fragment.binding.zoomInButton);
        assertEquals(1.2f, fragment.zoomRatio, 1e-4);
        assertEquals("1%", fragment.binding.zoomText.getText().toString());
        assertEquals(0, parameters.getZoom());
        // Five more taps give 1.2 + 5 × 0.2 = 2.2, which reaches the 2x entry. The index becomes
        // 1, while the preview scale stays at 1.
        for (int i = 0; i < 5; i++) {
            tap(fragment.binding.zoomInButton);
        }
        assertEquals(2.2f, fragment.zoomRatio, 1e-4);
        assertEquals("2%", fragment.binding.zoomText.getText().toString());
        assertEquals(1, parameters.getZoom());
        assertEquals(1f, fragment.scaleFilter.getTransform3D()[0], 1e-4);

        // Past the last hardware step (4x) the preview scales the rest.
        fragment.zoomRatio = 44.9f;
        // 44.9 + 0.2 would be 45.1, which is clamped to 45. The hardware stops at index 3 (4x),
        // and the transform scales by 45 / 4 = 11.25 for the remainder.
        tap(fragment.binding.zoomInButton);
        assertEquals(45f, fragment.zoomRatio, 1e-4);
        assertEquals("45%", fragment.binding.zoomText.getText().toString());
        assertEquals(3, parameters.getZoom());
        assertEquals(45f / 4f, fragment.scaleFilter.getTransform3D()[0], 1e-4);

        fragment.zoomRatio = 1.1f;
        // 1.1 − 0.2 = 0.9 is clamped up to 1, bringing the index back to 0.
        tap(fragment.binding.zoomOutButton);
        assertEquals(1f, fragment.zoomRatio, 1e-4);
        assertEquals(0, parameters.getZoom());

        // Holding repeats until the finger lifts; the lift itself is one more tap.
        ShadowLooper.idleMainLooper(250, MILLISECONDS);
        // Follows a 250 ms idle past the debounce, so the long click is accepted.
        fragment.binding.zoomInButton.performLongClick();
        ShadowLooper.idleMainLooper(300, MILLISECONDS);
        // After 300 ms of holding, the ratio has risen by at least three steps of 0.2 from 1.0.
        assertTrue(fragment.zoomRatio >= 1.6f);
        touch(fragment.binding.zoomInButton, MotionEvent.ACTION_UP, 10, 10);
        // Captured after the lift, which has already applied its one extra step, so any later
        // change would mean the repeat kept running.
        float released = fragment.zoomRatio;
        ShadowLooper.idleMainLooper(200, MILLISECONDS);
        assertEquals(released, fragment.zoomRatio, 1e-6);
    }

    @Test
    public void exposureButtonsClampAndHoldingSpeedsUp() {
        CameraFragment fragment = openCamera();

        // From 0, one tap adds 0.1, and the same value goes to the GPUImage exposure filter, while
        // the camera's compensation stays 0.
        tap(fragment.binding.ampInButton);
        assertEquals(0.1f, fragment.exposureValue, 1e-4);
        assertEquals(0.1f, (float) ReflectionHelpers.getField(fragment.exposureFilter, "exposure"), 1e-4);
        assertEquals("53.0%", fragment.binding.exposureText.getText().toString());
        assertEquals(0, parameters.getExposureCompensation());

        fragment.exposureValue = 1.45f;
        // 1.45 + 0.1 = 1.55 is clamped to 1.5, the top of the range, which shows 100% and sets the
        // highest compensation, 6.
        tap(fragment.binding.ampInButton);
        assertEquals(1.5f, fragment.exposureValue, 1e-6);
        assertEquals("100%", fragment.binding.exposureText.getText().toString());
        assertEquals(6, parameters.getExposureCompensation());

        fragment.exposureValue = -1.45f;
        // The bottom mirrors it: −1.55 clamps to −1.5, which shows 0.0% and sets compensation −6.
        tap(fragment.binding.ampOutButton);
        assertEquals(-1.5f, fragment.exposureValue, 1e-6);
        assertEquals("0.0%", fragment.binding.exposureText.getText().toString());
        assertEquals(-6, parameters.getExposureCompensation());

        // Each held tick adds a larger step than the one before.
        ShadowLooper.idleMainLooper(250, MILLISECONDS);
        // The hold starts from the −1.5 left by the previous step, leaving room for the value to
        // climb during both 100 ms windows.
        fragment.binding.ampInButton.performLongClick();
        float start = fragment.exposureValue;
        ShadowLooper.idleMainLooper(100, MILLISECONDS);
        float first = fragment.exposureValue - start;
        float middle = fragment.exposureValue;
        ShadowLooper.idleMainLooper(100, MILLISECONDS);
        float second = fragment.exposureValue - middle;
        assertTrue(first > 0);
        // The gain in the second 100 ms must be more than double the first, so the steps grow
        // rather than repeat.
        assertTrue(second > 2 * first);
        touch(fragment.binding.ampInButton, MotionEvent.ACTION_UP, 10, 10);
        // Lifting the finger resets the step to its base of 0.1.
        assertEquals(0.1f, fragment.exposureStep, 1e-6);
    }

    @Test
    public void blackAndWhiteAndColourSwapTheChainAndSurviveARestart() {
        CameraFragment fragment = openCamera();

        // Selecting black and white saves it, flips the selection of both buttons and inserts a
        // grayscale filter between the palette and the blur.
        tap(fragment.binding.blackWhiteButton);
        assertEquals("black_and_white", new ConfigSettings(app).getFilter());
        assertTrue(fragment.binding.blackWhiteButton.isSelected());
        assertFalse(fragment.binding.colorButton.isSelected());
        assertEquals(Arrays.asList(ThermalPaletteFilter.class, GPUImageGrayscaleFilter.class,
                GPUImageGaussianBlurFilter.class, MovieWriterFilter.class), chain(fragment));
        assertEquals(R.drawable.temp_scale_black_and_white_icon, requestedIcon(fragment.binding.tempScaleImage));

        // Colour removes the grayscale filter again, leaving three filters.
        tap(fragment.binding.colorButton);
        assertEquals("color", new ConfigSettings(app).getFilter());
        assertTrue(fragment.binding.colorButton.isSelected());
        assertFalse(fragment.binding.blackWhiteButton.isSelected());
        assertEquals(Arrays.asList(ThermalPaletteFilter.class, GPUImageGaussianBlurFilter.class, MovieWriterFilter.class),
                chain(fragment));
        assertEquals(R.drawable.temp_scale_color_icon, requestedIcon(fragment.binding.tempScaleImage));

        tap(fragment.binding.blackWhiteButton);
        // A second activity reads the saved black-and-white choice, so its chain starts with four
        // filters and the matching scale icon.
        CameraFragment restarted = openCamera();
        assertTrue(restarted.binding.blackWhiteButton.isSelected());
        assertEquals(4, chain(restarted).size());
        assertEquals(R.drawable.temp_scale_black_and_white_icon, requestedIcon(restarted.binding.tempScaleImage));
    }

    @Test
    public void tapShowsTheFocusMarkerAndPinchZooms() {
        CameraFragment fragment = openCamera();
        Camera camera = fragment.getCamera();
        ImageView marker = fragment.binding.focusImage;

        touch(fragment.gpuImageView, MotionEvent.ACTION_DOWN, 100, 100);
        // The finger moved 50 px across and 20 px down, inside the 200 px limit, so this counts as
        // a tap: the marker shows, the focus mode switches to auto and an autofocus is requested.
        touch(fragment.gpuImageView, MotionEvent.ACTION_UP, 150, 120);
        assertEquals(View.VISIBLE, marker.getVisibility());
        assertEquals(R.drawable.focus, resourceOf(marker));
        assertEquals(Camera.Parameters.FOCUS_MODE_AUTO, parameters.getFocusMode());
        assertTrue(shadowOf(camera).hasRequestedAutoFocus());

        // A successful callback swaps in the success image.
        shadowOf(camera).invokeAutoFocusCallback(true, camera);
        assertEquals(R.drawable.focus_succeed, resourceOf(marker));
        // The marker is still visible 900 ms after the callback and gone by 1100 ms, so it hides
        // somewhere in between.
        ShadowLooper.idleMainLooper(900, MILLISECONDS);
        assertEquals(View.VISIBLE, marker.getVisibility());
        ShadowLooper.idleMainLooper(200, MILLISECONDS);
        assertEquals(View.GONE, marker.getVisibility());

        // A finger that moved more than 200 px is no tap.
        touch(fragment.gpuImageView, MotionEvent.ACTION_DOWN, 100, 100);
        // 300 px of travel exceeds the limit.
        touch(fragment.gpuImageView, MotionEvent.ACTION_UP, 400, 100);
        assertEquals(View.GONE, marker.getVisibility());

        touch(fragment.gpuImageView, MotionEvent.ACTION_DOWN, 100, 100);
        touch(fragment.gpuImageView, MotionEvent.ACTION_UP, 100, 100);
        // A failed callback shows the failure image.
        shadowOf(camera).invokeAutoFocusCallback(false, camera);
        assertEquals(R.drawable.focus_failed, resourceOf(marker));

        // Pinch: each move past 5 px of the last distance is one zoom step.
        touch(fragment.gpuImageView, MotionEvent.ACTION_MOVE, 100, 100, 200, 100);
        assertEquals(1, parameters.getZoom());
        touch(fragment.gpuImageView, MotionEvent.ACTION_MOVE, 100, 100, 203, 100);
        assertEquals(1, parameters.getZoom());
        touch(fragment.gpuImageView, MotionEvent.ACTION_MOVE, 100, 100, 300, 100);
        assertEquals(2, parameters.getZoom());
        touch(fragment.gpuImageView, MotionEvent.ACTION_MOVE, 100, 100, 150, 100);
        assertEquals(1, parameters.getZoom());
    }

    @Test
    public void sensorsGiveHeadingDirectionPitchAndRoll() {
        CameraFragment fragment = openCamera();
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);

        // Gravity (-3, 4, 8) and field (10, -20, -40): heading 99°, pitch -25.09°, roll 20.56°.
        for (int i = 0; i < 300; i++) {
            // The same pair is sent 300 times, so the displayed values rest on a long run of
            // identical readings rather than on one event.
            shadowOf(sensors).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder(accelerometer, new float[]{-3f, 4f, 8f}).build(), accelerometer);
            shadowOf(sensors).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder(magnetometer, new float[]{10f, -20f, -40f}).build(), magnetometer);
        }
        // Lets the fragment's posted UI updates run before the texts are read.
        ShadowLooper.idleMainLooper(200, MILLISECONDS);

        assertEquals("99", fragment.binding.azimuthText.getText().toString());
        // The heading of 99 is shown as a whole number, with the compass point in a separate text
        // that starts with a space.
        assertEquals(" E", fragment.binding.directionText.getText().toString());
        assertEquals("99", fragment.binding.landscapeLayout.azimuthText.getText().toString());
        assertEquals(" E", fragment.binding.landscapeLayout.directionText.getText().toString());
        // Pitch and roll are shown negated and rounded to one decimal: −25.09 shows as 25.1 and
        // 20.56 as −20.6.
        assertEquals("25.1", fragment.binding.pitchText.getText().toString());
        assertEquals("-20.6", fragment.binding.rollText.getText().toString());
        assertEquals("25.1", fragment.binding.landscapeLayout.pitchText.getText().toString());
        assertEquals("-20.6", fragment.binding.landscapeLayout.rollText.getText().toString());
        // The dial views take 180 plus the displayed value: 180 − 25.087 for pitch and 180 −
        // (−20.556) for roll.
        assertEquals(180f - 25.087f, fragment.binding.pitchView.degrees, 0.01);
        assertEquals(180f + 20.556f, fragment.binding.rollView.degrees, 0.01);
        assertEquals(180f + 20.556f, fragment.binding.landscapeLayout.rollView.degrees, 0.01);
    }
}

/*
 * Opens camera 0 through the legacy android.hardware.Camera API, sets continuous-picture focus and
 * an optional stored white balance, and attaches the camera to a GPUImage view with a rotation and
 * mirror that match the display. openCamera reads gpuImageView, so that field must be assigned
 * before the call. If Camera.open throws, a toast is shown and the method returns early, leaving
 * the camera field and the view untouched.
 */
package app.camera2;

import android.hardware.Camera;
import android.view.Display;
import android.view.Surface;
import android.widget.Toast;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.util.Rotation;

import com.evtania.thermalcam.Application;
import com.evtania.thermalcam.PrepareActivity;

import java.util.HashMap;
import java.util.List;

public final class CameraController {
    public Camera camera;
    public PrepareActivity activity;

    public GPUImageView gpuImageView;
    /**
     * openCamera reads only key 0; a missing or empty string there leaves white balance at the
     * camera's own setting.
     */
    public final HashMap<Integer, String> whiteBalanceValues;

    public CameraController(PrepareActivity activity) {
        this.activity = activity;
        this.whiteBalanceValues = new HashMap<>();
        try {
            // The camera count is discarded; the call only serves to have any exception from the
            // camera service recorded to Crashlytics rather than thrown from the constructor.
            Camera.getNumberOfCameras();
        } catch (Exception ex) {
            Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(ex);
        }
    }

    public final void openCamera() {
        Camera openedCamera;
        try {
            openedCamera = Camera.open(0);
        } catch (Exception ex) {
            Toast.makeText(this.activity, "Unable to open the camera", Toast.LENGTH_LONG).show();
            return;
        }
        this.camera = openedCamera;

        // All changes go into this one Parameters object and take effect only when setParameters
        // runs below.
        Camera.Parameters parameters = openedCamera.getParameters();
        List<String> focusModes = parameters.getSupportedFocusModes();
        // Continuous-picture focus is applied only when the device lists it; otherwise the default
        // focus mode remains.
        if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }

        boolean isWhiteBalanceSupported;
        Camera camera = this.camera;
        if (camera != null) {
            try {
                // A fresh Parameters copy is read just to test support; an empty or null list, or
                // any exception, counts as unsupported.
                List<String> supportedWhiteBalance = camera.getParameters().getSupportedWhiteBalance();
                isWhiteBalanceSupported = supportedWhiteBalance != null && supportedWhiteBalance.size() > 0;
            } catch (Exception e) {
                e.printStackTrace();
                isWhiteBalanceSupported = false;
            }
        } else {
            isWhiteBalanceSupported = false;
        }
        if (isWhiteBalanceSupported && this.whiteBalanceValues.get(0) != null) {
            String whiteBalance = this.whiteBalanceValues.get(0);
            if (whiteBalance.length() > 0) {
                parameters.setWhiteBalance(this.whiteBalanceValues.get(0));
            }
        }

        if (camera != null) {
            camera.setParameters(parameters);
        }

        // Unknown rotation constants fall back to 0 degrees.
        Display display = this.activity.getWindowManager().getDefaultDisplay();
        int degrees;
        switch (display.getRotation()) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                degrees = 0;
                break;
        }

        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(0, cameraInfo);
        int facing = cameraInfo.facing;
        int orientation = cameraInfo.orientation;
        // Adding 360 keeps the back-camera result non-negative before the modulo. Back camera at
        // orientation 90 with display ROTATION_90 gives (90 - 90 + 360) % 360 = 0; front camera at
        // 270 with 90 gives (270 + 90) % 360 = 0.
        int displayOrientation = (facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? orientation + degrees : orientation - degrees + 360) % 360;

        Camera.CameraInfo facingInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(0, facingInfo);
        // Front-facing previews are mirrored horizontally.
        boolean flipHorizontal = facingInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;

        GPUImage gpuImage = this.gpuImageView.getGPUImage();
        gpuImage.setUpCamera(this.camera);

        Rotation rotateByAngle = Rotation.NORMAL;
        // Any value other than 90, 180 or 270 keeps Rotation.NORMAL.
        switch (displayOrientation) {
            case 90:
                rotateByAngle = Rotation.ROTATION_90;
                break;
            case 180:
                rotateByAngle = Rotation.ROTATION_180;
                break;
            case 270:
                rotateByAngle = Rotation.ROTATION_270;
                break;
        }

        // The last argument is the vertical flip, which stays off.
        gpuImage.getRenderer().setRotationCamera(rotateByAngle, flipHorizontal, false);
    }

}

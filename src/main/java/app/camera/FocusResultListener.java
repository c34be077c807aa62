/*
 * Autofocus callback that shows the success or failure focus icon for the result, then starts the
 * fragment's focusHideTimer; unlike AutoFocusListener, it takes no picture.
 */
package app.camera;

import android.hardware.Camera;

import com.evtania.thermalcam.R;

public final class FocusResultListener implements Camera.AutoFocusCallback {
    public final CameraFragment fragment;

    public FocusResultListener(CameraFragment _fragment) {
        fragment = _fragment;
    }

    @Override
    public final void onAutoFocus(boolean success, Camera camera) {
        fragment.binding.focusImage.setImageResource(
                success ? R.drawable.focus_succeed : R.drawable.focus_failed);
        fragment.focusHideTimer.start();
    }
}

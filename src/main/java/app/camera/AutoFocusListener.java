/*
 * Camera autofocus callback that asks the fragment to take the picture once focusing ends, whether
 * or not focus succeeded.
 */
package app.camera;

import android.hardware.Camera;

public final class AutoFocusListener implements Camera.AutoFocusCallback {
    public final CameraFragment fragment;

    public AutoFocusListener(CameraFragment _fragment) {
        fragment = _fragment;
    }

    @Override
    public final void onAutoFocus(boolean success, Camera camera) {
        fragment.takePicture();
    }
}

/*
 * Handles the fragment's capture event: a true value debounces the photo button, disables photo
 * taking and starts an autofocus whose listener takes the picture.
 */
package app.events;

import android.hardware.Camera;

import androidx.lifecycle.Observer;

import com.evtania.thermalcam.Application;

import app.camera.AutoFocusListener;
import app.camera.CameraFragment;

public final class CaptureObserver implements Observer {
    public final CameraFragment fragment;

    public CaptureObserver(CameraFragment _fragment) {
        fragment = _fragment;
    }

    @Override
    public final void onChanged(Object value) {
        boolean capture = (Boolean) value;

        if (capture) {
            fragment.viewModel.debounceClick(fragment.binding.photoButton);
            try {
                // photoEnabled goes false even when no camera is open, since the camera check
                // comes after it.
                fragment.viewModel.photoEnabled.setValue(false);

                // Focuses first; AutoFocusListener takes the picture when focusing ends. Without
                // an open camera nothing is taken.
                Camera camera = fragment.getCamera();

                if (camera != null) {
                    camera.autoFocus(new AutoFocusListener(fragment));
                }
            }
            catch (Exception e) {
                // An exception from getCamera or autoFocus is recorded, not rethrown, so the
                // observer keeps running.
                Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
            }
        }
    }
}

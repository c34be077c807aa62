/*
 * Reacts to the view model's zoomOutEnabled value. A true value debounces the zoom-out button,
 * sets the value back to false and calls the fragment's zoomOut; a false value is ignored.
 */
package app.handlers;

import androidx.lifecycle.Observer;

import com.evtania.thermalcam.Application;

import app.camera.CameraFragment;

public final class ZoomOutObserver implements Observer {
    public final CameraFragment fragment;

    public ZoomOutObserver(CameraFragment _fragment) {
        fragment = _fragment;
    }

    @Override
    public final void onChanged(Object value) {
        // Unboxing a null value throws NullPointerException here, before any try.
        boolean z_out = (Boolean) value;

        if (z_out) {
            fragment.viewModel.debounceClick(fragment.binding.zoomOutButton);
            try {
                // Cleared before zoomOut runs; if setValue throws, the failure is recorded and the
                // zoom still happens.
                fragment.viewModel.zoomOutEnabled.setValue(false);
            }
            catch (Exception e) {
                Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
            }
            fragment.zoomOut();
        }
    }
}

/*
 * Reacts to zoomInEnabled turning true: it debounces the zoom-in button for 200 ms, resets the
 * flag to false so the next true is a fresh request, then asks the fragment to zoom in; false does
 * nothing.
 */
package app.camera;

import androidx.lifecycle.Observer;

import com.evtania.thermalcam.Application;

public final class ZoomInObserver implements Observer {
    public final CameraFragment fragment;

    public ZoomInObserver(CameraFragment _fragment) {
        fragment = _fragment;
    }

    @Override
    public final void onChanged(Object value) {
        boolean z_in = (Boolean) value;

        if (z_in) {
            fragment.viewModel.debounceClick(fragment.binding.zoomInButton);
            try {
                fragment.viewModel.zoomInEnabled.setValue(false);
            }
            catch (Exception e) {
                Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
            }
            fragment.zoomIn();
        }
    }
}

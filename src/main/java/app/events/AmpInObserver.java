/*
 * Handles the fragment's ampInEvent: a true value debounces the amp-in button, clears the event
 * and raises the exposure by one step.
 */
package app.events;

import androidx.lifecycle.Observer;

import com.evtania.thermalcam.Application;

import app.camera.CameraFragment;

public final class AmpInObserver implements Observer {
    public final CameraFragment fragment;

    public AmpInObserver(CameraFragment _fragment) {
        fragment = _fragment;
    }

    @Override
    public final void onChanged(Object value) {
        // The value must be a non-null Boolean; a null would throw on unboxing.
        boolean amp_in = (Boolean) value;

        if (amp_in) {
            fragment.viewModel.debounceClick(fragment.binding.ampInButton);
            try {
                // Resetting to false consumes the tap; a failure is only recorded, and the
                // exposure still changes.
                fragment.viewModel.ampInEvent.setValue(false);
            }
            catch (Exception e) {
                Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
            }
            // One tap raises the exposure by the current step; setExposure clamps it.
            fragment.setExposure(fragment.exposureValue + fragment.exposureStep);
        }
    }
}

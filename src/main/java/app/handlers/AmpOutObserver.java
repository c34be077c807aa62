/*
 * Handles the fragment's ampOutEvent: a true value debounces the amp-out button, clears the event
 * and lowers the exposure by one step.
 */
package app.handlers;

import androidx.lifecycle.Observer;

import com.evtania.thermalcam.Application;

import app.camera.CameraFragment;

public final class AmpOutObserver implements Observer {
    public final CameraFragment fragment;

    public AmpOutObserver(CameraFragment _fragment) {
        fragment = _fragment;
    }

    @Override
    public final void onChanged(Object value) {
        // Needs a non-null Boolean; a false value, including the reset below, does nothing.
        boolean amp_out = (Boolean) value;

        if (amp_out) {
            fragment.viewModel.debounceClick(fragment.binding.ampOutButton);
            try {
                // A failed reset is only recorded; the exposure is still lowered.
                fragment.viewModel.ampOutEvent.setValue(false);
            }
            catch (Exception e) {
                Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
            }
            // One tap lowers the exposure by the current step; setExposure clamps it.
            fragment.setExposure(fragment.exposureValue - fragment.exposureStep);
        }
    }
}

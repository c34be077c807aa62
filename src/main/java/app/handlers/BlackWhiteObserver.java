/*
 * Reacts to the camera fragment's black-and-white event. On a true value it debounces the button,
 * resets the event to false, saves the black_and_white filter and has the fragment update its
 * filter selection. A false value does nothing, including the false it sets itself.
 */
package app.handlers;

import androidx.lifecycle.Observer;

import com.evtania.thermalcam.Application;

import app.camera.CameraFragment;

public final class BlackWhiteObserver implements Observer {
    public final CameraFragment fragment;

    public BlackWhiteObserver(CameraFragment _fragment) {
        fragment = _fragment;
    }

    @Override
    public final void onChanged(Object value) {
        // Unboxing a null value throws NullPointerException here, before any try.
        boolean black_white = (Boolean) value;

        if (black_white) {
            fragment.viewModel.debounceClick(fragment.binding.blackWhiteButton);
            try {
                // A failure here is only recorded, so the filter is still saved and applied.
                fragment.viewModel.blackWhiteEvent.setValue(false);
            }
            catch (Exception e) {
                Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
            }
            // Saved first, because updateFilterSelection reads the choice from the settings.
            fragment.prepareActivity.getConfigSettings().setFilter("black_and_white");
            fragment.updateFilterSelection();
        }
    }
}

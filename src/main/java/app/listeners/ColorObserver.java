/*
 * Handles the fragment's colorEvent: a true value debounces the color button, clears the event,
 * saves "color" as the filter and refreshes the filter selection.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.evtania.thermalcam.Application;

import app.camera.CameraFragment;

public final class ColorObserver implements Observer {
    public final CameraFragment fragment;

    public ColorObserver(CameraFragment _fragment) {
        fragment = _fragment;
    }

    @Override
    public final void onChanged(Object value) {
        // Needs a non-null Boolean; false does nothing.
        boolean color = (Boolean) value;

        if (color) {
            fragment.viewModel.debounceClick(fragment.binding.colorButton);
            try {
                // A failed reset is only recorded; the filter is still saved and applied.
                fragment.viewModel.colorEvent.setValue(false);
            }
            catch (Exception e) {
                Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
            }
            // Saved first, because updateFilterSelection reads the choice from the settings.
            fragment.prepareActivity.getConfigSettings().setFilter("color");
            fragment.updateFilterSelection();
        }
    }
}

/*
 * Reacts to galleryEnabled turning true: it briefly disables the gallery button against double
 * taps, resets the flag to false so a later true is a new request, and shows the fragment tagged
 * galleryFrg.
 */
package app.camera;

import androidx.lifecycle.Observer;

import com.evtania.thermalcam.Application;

public final class GalleryObserver implements Observer {
    public final CameraFragment fragment;

    public GalleryObserver(CameraFragment _fragment) {
        fragment = _fragment;
    }

    @Override
    public final void onChanged(Object value) {
        boolean show = (Boolean) value;

        if (show) {
            fragment.viewModel.debounceClick(fragment.binding.mainGalleryLyt);
            try {
                fragment.viewModel.galleryEnabled.setValue(false);
            }
            catch (Exception e) {
                Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
            }
            fragment.prepareActivity.showFragment("galleryFrg");
        }
    }
}

package observers;

import androidx.lifecycle.Observer;

import com.evtania.thermalcam.Application;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import gallery.GalleryFragment;

/**
 * Observer of a fragment's loading state. Kind 1, the gallery's loadingState: once loaded, the
 * items go to the list's adapter and the banner starts loading with the fragment's adCallback.
 */
public final class LoadingStateObserver implements Observer<Boolean> {
    public final GalleryFragment fragment;
    public final int kind;

    public LoadingStateObserver(GalleryFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Boolean loaded) {
        switch (this.kind) {
            case 1:
                if (loaded) {
                    try {
                        this.fragment.adapter.setItems(this.fragment.viewModel.galleryItems.getValue());
                        AdView adView = this.fragment.binding.adView;
                        adView.setAdListener(this.fragment.adCallback);
                        adView.loadAd(new AdRequest.Builder().build());
                    } catch (Exception e) {
                        Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
                    }
                }
                return;
            default:
                return;
        }
    }
}

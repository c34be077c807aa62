// Stand-in for the ads SDK's AdView (play-services-ads, not served): a plain View for the banner
// slot; loadAd does no network work and reports the ad loaded at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The banner view a layout holds. It shows nothing; its ad client holds no remote ad manager, so
 * pausing and resuming through it do nothing.
 */
public class AdView extends View {
    private AdListener adListener;
    /**
     * The banner's ad client (an SDK internal, named as GalleryFragment reads it).
     */
    public final app.core.BannerAdClient adClient = new app.core.BannerAdClient();

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Loads a banner: the listener, if any, is told at once that it loaded.
     */
    public void loadAd(AdRequest adRequest) {
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }
}

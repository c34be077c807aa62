// Stand-in for the ads SDK's AdListener (play-services-ads, not served): the banner events the
// gallery listens to.
package com.google.android.gms.ads;

/**
 * Events of an AdView; each does nothing unless overridden.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }

    public void onAdLoaded() {
    }
}

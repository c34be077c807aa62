// Stand-in for the ads SDK's FullScreenContentCallback (play-services-ads, not served): the events
// of an interstitial being shown.
package com.google.android.gms.ads;

/**
 * Events of a full-screen ad; each does nothing unless overridden.
 */
public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}

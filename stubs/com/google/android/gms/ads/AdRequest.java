// Stand-in for the ads SDK's AdRequest (play-services-ads, not served): a request carries no
// targeting, since the stand-in ads fetch nothing.
package com.google.android.gms.ads;

/**
 * What AdView.loadAd and InterstitialAd.load are given.
 */
public class AdRequest {

    public AdRequest(Builder builder) {
    }

    /**
     * Builds an AdRequest.
     */
    public static class Builder {

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}

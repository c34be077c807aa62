// Stand-in for the ads SDK's LoadAdError (play-services-ads, not served): the type a failed load is
// reported with; the stand-in loads never fail, so none is made.
package com.google.android.gms.ads;

/**
 * An error from loading an ad.
 */
public class LoadAdError extends AdError {
}

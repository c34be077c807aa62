// Stand-in for the ads SDK's AdError (play-services-ads, not served): the type a failed show is
// reported with; the stand-in ads never fail, so none is made.
package com.google.android.gms.ads;

/**
 * An error from the ads SDK.
 */
public class AdError {
}

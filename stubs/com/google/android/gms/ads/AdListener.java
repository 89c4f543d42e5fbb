// Stand-in for the Google Mobile Ads SDK, which is not served here: no ads are fetched or shown.
package com.google.android.gms.ads;

/** Told of an interstitial's events; only the close is used. */
public abstract class AdListener {
    public void onAdClosed() {
    }
}

// Stand-in for the Google Mobile Ads SDK, which is not served here: no ads are fetched or shown.
package com.google.android.gms.ads;

import android.content.Context;

/** Starts the SDK; the stand-in has nothing to start. */
public class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }
}

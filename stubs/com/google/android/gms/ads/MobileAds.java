package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the Google Mobile Ads SDK entry point, which is not served here: it does nothing. */
public class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }
}

package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad service's MobileAds, which no reachable registry serves and which is not
 * rebuilt here: initialising it does nothing, so the screens run without ads.
 */
public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
    }
}

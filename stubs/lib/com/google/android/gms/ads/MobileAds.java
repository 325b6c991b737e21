package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the start-up call of the Google mobile ads service. This stand-in never fills an
 * ad, so there is nothing to start.
 */
public class MobileAds {

    public static void initialize(Context context, String appId) {
    }
}

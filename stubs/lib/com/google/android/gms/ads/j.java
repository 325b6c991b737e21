package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the start-up call of the Google mobile ads service under its short name. This
 * stand-in never fills an ad, so there is nothing to start.
 */
public class j {

    public static void a(Context context, String appId) {
    }
}

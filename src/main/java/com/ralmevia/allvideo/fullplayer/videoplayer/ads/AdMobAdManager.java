/*
 * Creates an AdMob interstitial for the first config's admobInterId when constructed, keeps it in
 * a static field for other code to show, and starts loading it.
 */
package com.ralmevia.allvideo.fullplayer.videoplayer.ads;

import android.content.Context;

import com.ralmevia.allvideo.fullplayer.videoplayer.app.MyApp;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Construct this only after MyApp.adConfigs has its first entry; callers reach the ad through the
 * static field, not through this instance.
 */
public final class AdMobAdManager {

    private Context context;
    public static InterstitialAd interstitialAd;

    public AdMobAdManager(Context context) {
        this.context = context;
        // Each construction replaces the shared static ad, and every caller sees the newest one.
        interstitialAd = new InterstitialAd(context);
        // Throws IndexOutOfBoundsException if MyApp.adConfigs is empty.
        interstitialAd.setAdUnitId(MyApp.adConfigs.get(0).admobInterId);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        // loadAd returns at once and the ad arrives later, so it may not be ready to show straight
        // after construction.
        interstitialAd.loadAd(adRequest);
    }
}

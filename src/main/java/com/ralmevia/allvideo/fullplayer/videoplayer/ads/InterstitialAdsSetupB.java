/*
 * Creates an interstitial ad, keeps it in a static field shared by every instance, and starts
 * loading it at once; loadInterstitial reloads whichever ad was stored last.
 */
package com.ralmevia.allvideo.fullplayer.videoplayer.ads;

import android.content.Context;

import com.ralmevia.allvideo.fullplayer.videoplayer.app.MyApp;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public final class InterstitialAdsSetupB {
    public Context context;
    public static InterstitialAd interstitialAd;

    public InterstitialAdsSetupB(Context context) {
        this.context = context;
        interstitialAd = new InterstitialAd(context);
        // adConfigs must already hold an entry, or get(0) throws.
        interstitialAd.setAdUnitId(MyApp.adConfigs.get(0).admobInterId);
        loadInterstitial();
    }

    public static void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        interstitialAd.loadAd(adRequest);
    }
}

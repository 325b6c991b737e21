/*
 * Creates an interstitial ad, stores it in a static field shared across instances, and loads it
 * immediately; loadInterstitial requests a new ad for whichever one was set last.
 */
package com.ralmevia.allvideo.fullplayer.videoplayer.ads;

import android.content.Context;

import com.ralmevia.allvideo.fullplayer.videoplayer.app.MyApp;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public final class InterstitialAdsSetupE {
    public Context context;
    public static InterstitialAd interstitialAd;

    public InterstitialAdsSetupE(Context context) {
        this.context = context;
        interstitialAd = new InterstitialAd(context);
        // get(0) requires adConfigs to be filled first.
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

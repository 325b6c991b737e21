/*
 * Builds an interstitial ad from the first adConfigs entry and begins loading it in the
 * constructor; the static field holds only the newest instance's ad.
 */
package com.ralmevia.allvideo.fullplayer.videoplayer.ads;

import android.content.Context;

import com.ralmevia.allvideo.fullplayer.videoplayer.app.MyApp;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public final class InterstitialAdsSetupC {
    public Context context;
    public static InterstitialAd interstitialAd;

    public InterstitialAdsSetupC(Context context) {
        this.context = context;
        interstitialAd = new InterstitialAd(context);
        // Needs a non-empty adConfigs; get(0) throws on an empty list.
        interstitialAd.setAdUnitId(MyApp.adConfigs.get(0).admobInterId);
        loadInterstitial();
    }

    /**
     * Acts on the static ad, so it needs a prior constructor call.
     */
    public static void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        interstitialAd.loadAd(adRequest);
    }
}

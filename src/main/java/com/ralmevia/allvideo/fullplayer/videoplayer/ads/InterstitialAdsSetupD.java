/*
 * Creates an interstitial ad from the first adConfigs entry and requests it right in the
 * constructor; the static field keeps only the ad from the latest instance.
 */
package com.ralmevia.allvideo.fullplayer.videoplayer.ads;

import android.content.Context;

import com.ralmevia.allvideo.fullplayer.videoplayer.app.MyApp;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public final class InterstitialAdsSetupD {
    public Context context;
    public static InterstitialAd interstitialAd;

    public InterstitialAdsSetupD(Context context) {
        this.context = context;
        interstitialAd = new InterstitialAd(context);
        // Throws if adConfigs is empty.
        interstitialAd.setAdUnitId(MyApp.adConfigs.get(0).admobInterId);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        interstitialAd.loadAd(adRequest);
    }
}

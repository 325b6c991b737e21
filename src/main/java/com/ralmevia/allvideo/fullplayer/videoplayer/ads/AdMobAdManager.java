package com.ralmevia.allvideo.fullplayer.videoplayer.ads;

import android.content.Context;

import com.ralmevia.allvideo.fullplayer.videoplayer.app.MyApp;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The splash screen's AdMob interstitial, for the first config's admob interstitial id. The
 * constructor starts loading it; the caller sets the listener afterwards.
 */
public final class AdMobAdManager {

    private Context context;
    public static InterstitialAd interstitialAd;

    public AdMobAdManager(Context context) {
        this.context = context;
        // Each construction replaces the shared static ad. Needs an entry in MyApp.adConfigs.
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(MyApp.adConfigs.get(0).admobInterId);
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }
}

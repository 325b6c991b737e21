/*
 * Keeps the newest Facebook interstitial in a static field for other code to show.
 */
package com.ralmevia.allvideo.fullplayer.videoplayer.ads;

import android.content.Context;

import com.facebook.ads.InterstitialAd;
import com.ralmevia.allvideo.fullplayer.videoplayer.app.MyApp;

/**
 * A Facebook interstitial for the first config's fb_inter1 id, loaded when constructed.
 */
public final class FacebookAdManager {

    private Context context;
    public static InterstitialAd interstitialAd;

    public FacebookAdManager(Context context) {
        this.context = context;
        // Each construction replaces the shared static ad. Needs an entry in MyApp.adConfigs.
        interstitialAd = new InterstitialAd(context, MyApp.adConfigs.get(0).fbInter1);
        // loadAd only starts the fetch; the ad can be shown once loading has finished.
        interstitialAd.loadAd();
    }
}

/*
 * Facebook interstitial listener set in the start activity's onCreate. Only dismissal acts: it
 * opens the tab activity with CLEAR_TOP and finishes the start screen. Load errors, clicks and
 * impressions are ignored, so after a failed load the start button's not-loaded branch does the
 * navigation.
 */
package com.ralmevia.allvideo.fullplayer.videoplayer.My_guide;

import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

final class InterstitialDismissListener implements InterstitialAdListener {
    final HDVideoPlayer_MainActivity activity;

    InterstitialDismissListener(HDVideoPlayer_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Intent intent = new Intent(activity, HDVideoPlayer_Tap_Main_Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}

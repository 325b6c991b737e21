/*
 * Receives a loaded AdMob unified native ad and puts it into the start screen's native template
 * view, making that view visible first. The activity registers this listener through its AdLoader
 * only when config entry 0 asks for AdMob natives.
 */
package com.ralmevia.allvideo.fullplayer.videoplayer.My_guide;

import android.view.View;

import com.ralmevia.allvideo.fullplayer.videoplayer.R;
import com.google.android.ads.nativetemplates.TemplateView1;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

final class AdmobTemplateLoadListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final HDVideoPlayer_MainActivity activity;

    AdmobTemplateLoadListener(HDVideoPlayer_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        activity.admobTemplate.setVisibility(View.VISIBLE);
        TemplateView1 template = activity.findViewById(R.id.admobnativetemplate1);
        template.setNativeAd(unifiedNativeAd);
    }
}

package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Stand-in for the native ad loader of the Google mobile ads service. It never fills, and the
 * service reports nothing to a native listener then, so a load does nothing.
 */
public class AdLoader {

    public void loadAd(AdRequest request) {
    }

    /**
     * Builds a loader for an ad unit: forUnifiedNativeAd sets who gets the ad, build() gives the
     * loader.
     */
    public static class Builder {

        public Builder(Context context, String adUnitId) {
        }

        /**
         * The listener is dropped, whereas the library passes it each loaded native ad.
         */
        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader();
        }
    }
}

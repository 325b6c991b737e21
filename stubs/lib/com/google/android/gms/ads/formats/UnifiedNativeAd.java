package com.google.android.gms.ads.formats;

/**
 * Stand-in for a native ad of the Google mobile ads service. The service stand-in never fills,
 * so no instance is ever made.
 */
public abstract class UnifiedNativeAd {

    /**
     * Gets a native ad once it is loaded.
     */
    public interface OnUnifiedNativeAdLoadedListener {

        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}

package com.facebook.ads;

/**
 * Stand-in for the listener of a native ad of the Facebook audience network ad service. The
 * service stand-in never fills, so only onError is ever called.
 */
public interface NativeAdListener {

    void onMediaDownloaded(Ad ad);

    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}

package com.google.android.gms.ads;

/**
 * Stand-in for the listener of an interstitial of the Google mobile ads service. The service
 * stand-in never fills, so only onAdFailedToLoad is ever called.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }

    /**
     * errorCode 3: no fill.
     */
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}

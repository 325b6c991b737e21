package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for an interstitial of the Google mobile ads service. It never fills: each load
 * reports "no fill" (3) on the main looper to the listener set at that moment, so a listener set
 * just after loadAd still hears it. It is never loaded, so showing it does nothing.
 */
public class InterstitialAd {

    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    /**
     * The unit id is ignored here, whereas the library's loadAd throws IllegalStateException if no
     * unit id was set.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the close listener; nothing is ever shown, so it is never called.
     */
    public void a(b_2 listener) {
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailedToLoad(3);
                }
            }
        });
    }

    /**
     * Loaded? Never.
     */
    public boolean isLoaded() {
        return false;
    }

    /**
     * Shows the ad: nothing is loaded, so nothing.
     */
    public void show() {
    }
}

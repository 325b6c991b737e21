package com.google.android.gms.ads;

/**
 * Stand-in for the second listener of an interstitial of the Google mobile ads service: a() when
 * the ad is closed. The service stand-in never fills, so neither is called.
 */
public interface b_2 {

    void a();

    void b();
}

package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.h;

/**
 * Stand-in for the native ad loader of the Google mobile ads service. It never fills, and the
 * service reports nothing to a native listener then, so a load does nothing.
 */
public class c_2 {

    public void a(d_2 request) {
    }

    /**
     * Builds a loader for an ad unit: a(listener) sets who gets the ad, a() gives the loader.
     */
    public static class a_2 {

        public a_2(Context context, String adUnitId) {
        }

        public a_2 a(h.b_2 listener) {
            return this;
        }

        public c_2 a() {
            return new c_2();
        }
    }
}

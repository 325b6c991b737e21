package com.google.android.gms.ads.formats;

/**
 * Stand-in for a native ad of the Google mobile ads service. The service stand-in never fills,
 * so no instance is ever made.
 */
public abstract class h {

    /**
     * Gets a native ad once it is loaded.
     */
    public interface b_2 {

        void a(h ad);
    }
}

package com.google.android.gms.ads;

/**
 * Stand-in for a native ad request of the Google mobile ads service, which never fills.
 */
public class d_2 {

    /**
     * Builds a request: a() gives it.
     */
    public static class a_2 {

        public d_2 a() {
            return new d_2();
        }
    }
}

package com.google.android.gms.ads;

/**
 * Stand-in for an interstitial ad request of the Google mobile ads service, which never fills.
 */
public class AdRequest {

    /**
     * Builds a request.
     */
    public static class Builder {

        /**
         * Marks a test device; a service that never fills has no use for it.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}

/*
 * Static fields shared across the app, with no synchronization. The four ids stay null until they
 * are set, so code reading them should check ready first.
 */
package com.ralmevia.allvideo.fullplayer.videoplayer.My_guide;

/**
 * Ad unit ids from the first entry of the app list (set by AppListHandler), and the app's own
 * privacy policy address.
 */
public final class AdIds {

    public static String interstitialId;
    public static String bannerId;
    public static String admobNativeId;
    public static String admobAppId;
    /**
     * Shown by the policy dialog when the app list could not be loaded.
     */
    public static String privacyUrl = "http://ads.example/privacy.html";
    /**
     * Set once the ids above hold the app list's values.
     */
    public static boolean ready;

    /**
     * The private constructor keeps the class from being made, since it holds only static state.
     */
    private AdIds() {
    }
}

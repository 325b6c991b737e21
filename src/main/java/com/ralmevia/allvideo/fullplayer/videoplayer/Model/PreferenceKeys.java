/*
 * Holds string keys only; the private constructor keeps the class from being made, and other code
 * reads and writes the values.
 */
package com.ralmevia.allvideo.fullplayer.videoplayer.Model;

/**
 * Keys of values the screens keep in the default preferences.
 */
public final class PreferenceKeys {

    /**
     * An int: the tab of the main screen the user opened last.
     */
    public static final String lastOpenedPageKey = "last_opened_page";

    private PreferenceKeys() {
    }
}

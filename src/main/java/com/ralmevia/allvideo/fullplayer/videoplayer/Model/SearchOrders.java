/*
 * Holds one key only; the private constructor keeps the class from being made, and settings code
 * reads the value.
 */
package com.ralmevia.allvideo.fullplayer.videoplayer.Model;

/**
 * Preference key of the search order.
 */
public final class SearchOrders {

    /**
     * An int in the default preferences, read into AppSettings.searchOrders (0 when unset).
     */
    public static final String searchOrdersKey = "search_orders";

    private SearchOrders() {
    }
}

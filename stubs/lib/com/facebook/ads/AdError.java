/*
 * Holds only a message, no error code.
 */
package com.facebook.ads;

/**
 * Stand-in for a load error of the Facebook audience network ad service. The service stand-in
 * never fills, so every load ends in the "no fill" error.
 */
public class AdError {

    static final AdError NO_FILL = new AdError("No fill");

    private final String message;

    AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}

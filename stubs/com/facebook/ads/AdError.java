/*
 * Stand-in for Facebook Audience Network's SDK (not the real SDK): why an ad could not load or show.
 */
package com.facebook.ads;

public class AdError {
    private final int code;
    private final String message;

    AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}

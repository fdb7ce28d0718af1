/*
 * Stand-in for Ogury's SDK, not the real SDK: the error an ad reports, a code and a message.
 */
package com.ogury.core;

public class OguryError extends Exception {
    /** No ad could be served for the ad unit. */
    public static final int NO_FILL = 1;
    /** show() was called without a loaded ad, or without an activity to open it over. */
    public static final int NOT_LOADED = 2;

    private final int errorCode;

    public OguryError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}

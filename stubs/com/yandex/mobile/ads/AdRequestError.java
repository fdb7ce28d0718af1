/*
 * Stand-in for Yandex's mobile ads SDK, not the real SDK: why an ad request failed.
 */
package com.yandex.mobile.ads;

public final class AdRequestError {
    /** The request succeeded but no ad was served. */
    public static final int NO_FILL = 4;

    private final int code;
    private final String description;

    public AdRequestError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    /** The error of a request no ad was served for (or that a test made fail). */
    public static AdRequestError noFill() {
        return new AdRequestError(NO_FILL, "No ad to serve");
    }
}

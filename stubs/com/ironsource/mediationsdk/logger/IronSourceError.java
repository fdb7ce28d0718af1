/*
 * Stand-in for IronSource's SDK (not the real SDK): why an ad could not load or show.
 */
package com.ironsource.mediationsdk.logger;

/**
 * Unlike IronSource's class, this stub offers no getErrorCode or getErrorMessage; only toString
 * shows the code and message.
 */
public class IronSourceError {
    /** A load that found no ad. */
    public static final int NO_FILL = 509;
    /** A load or show made before the ad unit was initialized, or a show with no loaded ad. */
    public static final int NOT_READY = 510;

    private final int code;
    private final String message;

    public IronSourceError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}

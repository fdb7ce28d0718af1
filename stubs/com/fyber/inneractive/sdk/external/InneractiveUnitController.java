/*
 * Stand-in for Fyber's SDK (not the real SDK): what shows the ad of the spot it is added to.
 */
package com.fyber.inneractive.sdk.external;

public abstract class InneractiveUnitController {
    InneractiveAdSpot spot;

    /** Removes what the controller shows, when its spot is destroyed. */
    void destroy() {
    }

    /** Why a loaded ad could not be shown. */
    public static class AdDisplayError extends Exception {
        AdDisplayError(String message) {
            super(message);
        }
    }
}

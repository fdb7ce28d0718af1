/*
 * Stand-in for Tapjoy's SDK, not the real SDK: what the video of a placement's content reports.
 */
package com.tapjoy;

public interface TJPlacementVideoListener {
    void onVideoStart(TJPlacement placement);

    void onVideoError(TJPlacement placement, String message);

    void onVideoComplete(TJPlacement placement);
}

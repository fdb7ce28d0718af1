/*
 * Stand-in for Vungle's SDK (not the real SDK): the outcome of a load for a placement.
 */
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

public interface LoadAdCallback {
    void onAdLoad(String placementId);

    void onError(String placementId, VungleException exception);
}

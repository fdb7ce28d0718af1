/*
 * Stand-in for Vungle's SDK (not the real SDK): the outcome of Vungle.init.
 */
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

public interface InitCallback {
    void onSuccess();

    void onError(VungleException exception);

    void onAutoCacheAdAvailable(String placementId);
}

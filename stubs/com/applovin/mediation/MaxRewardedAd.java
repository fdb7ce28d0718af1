/*
 * Stand-in for AppLovin MAX's SDK (not the real SDK): a rewarded ad of an ad unit, loaded and shown
 * as MaxFullscreenAd says.
 */
package com.applovin.mediation;

import android.app.Activity;

public final class MaxRewardedAd extends MaxFullscreenAd {
    public MaxRewardedAd(String adUnitId, Activity activity) {
        super(adUnitId, activity, true);
    }

    public void setListener(MaxRewardedAdListener listener) {
        listen(listener);
    }
}

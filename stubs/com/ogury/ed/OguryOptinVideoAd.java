/*
 * Stand-in for Ogury's SDK, not the real SDK: a rewarded (opt-in) video for an ad unit. It loads
 * and shows as an OguryInterstitialAd does; once the video has played to its end
 * (standin.StandInAds.PLAY_MILLIS), an OguryOptinVideoAdListener is told of the reward.
 */
package com.ogury.ed;

import android.content.Context;

public class OguryOptinVideoAd extends OguryInterstitialAd {
    public OguryOptinVideoAd(Context context, String adUnit) {
        super(context, adUnit);
    }
}

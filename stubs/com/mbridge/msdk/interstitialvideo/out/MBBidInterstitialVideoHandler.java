/*
 * Stand-in for Mintegral's SDK (not the real SDK): an interstitial video ad won in a bid (see
 * com.mbridge.msdk.out.VideoAdHandler).
 */
package com.mbridge.msdk.interstitialvideo.out;

import android.content.Context;

import com.mbridge.msdk.out.VideoAdHandler;

public class MBBidInterstitialVideoHandler extends VideoAdHandler {
    public MBBidInterstitialVideoHandler(Context context, String placementId, String unitId) {
        super(context, placementId, unitId);
    }

    public void setInterstitialVideoListener(InterstitialVideoListener listener) {
        setListener(listener);
    }

    public void loadFromBid(String markup) {
        request(markup);
    }

    public void showFromBid() {
        present();
    }
}

/*
 * Stand-in for Mintegral's SDK (not the real SDK): an interstitial video ad (see
 * com.mbridge.msdk.out.VideoAdHandler).
 */
package com.mbridge.msdk.interstitialvideo.out;

import android.content.Context;

import com.mbridge.msdk.out.VideoAdHandler;

public class MBInterstitialVideoHandler extends VideoAdHandler {
    public MBInterstitialVideoHandler(Context context, String placementId, String unitId) {
        super(context, placementId, unitId);
    }

    public void setInterstitialVideoListener(InterstitialVideoListener listener) {
        setListener(listener);
    }

    public void load() {
        request(null);
    }

    public void show() {
        present();
    }
}

/*
 * Stand-in for Mintegral's SDK (not the real SDK): what the video ad handlers share. A load fills
 * with the plain ad on the main looper, or reports the failure after
 * standin.StandInAds.failNextLoad("Mintegral") or for empty bid markup. A show opens the ad as a
 * video over the activity the handler was made with and reports it shown; a tap is a click,
 * playing to its end reports the video complete, and closing reports how far it was watched.
 */
package com.mbridge.msdk.out;

import android.app.Activity;
import android.content.Context;

import standin.StandInAds;

public abstract class VideoAdHandler {
    private final Context context;
    private final MBridgeIds ids;
    private RewardVideoListener listener;
    private boolean loaded;

    protected VideoAdHandler(Context context, String placementId, String unitId) {
        this.context = context;
        ids = new MBridgeIds(placementId, unitId);
    }

    protected void setListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    /** Loads an ad; markup is the won bid's, or null for a plain request. */
    protected void request(String markup) {
        boolean fills = !StandInAds.takeFailure(MBBannerView.NETWORK) && (markup == null || !markup.isEmpty());
        StandInAds.post(() -> {
            loaded = fills;
            if (listener == null) {
                return;
            }
            if (fills) {
                listener.onLoadSuccess(ids);
                listener.onVideoLoadSuccess(ids);
            } else {
                listener.onVideoLoadFail(ids, "no fill");
            }
        });
    }

    /** Shows the loaded ad once. */
    protected void present() {
        if (!loaded || !(context instanceof Activity)) {
            if (listener != null) listener.onShowFail(ids, loaded ? "no activity" : "no ad to show");
            return;
        }
        loaded = false;
        StandInAds.showFullscreen((Activity) context, MBBannerView.NETWORK, true, new StandInAds.FullscreenCallbacks() {
            private boolean completeView;

            @Override
            public void onShown() {
                if (listener != null) listener.onAdShow(ids);
            }

            @Override
            public void onClicked() {
                if (listener != null) listener.onVideoAdClicked(ids);
            }

            @Override
            public void onCompleted() {
                completeView = true;
                if (listener != null) listener.onVideoComplete(ids);
            }

            @Override
            public void onClosed() {
                if (listener != null) listener.onAdClose(ids, new RewardInfo(completeView));
            }
        });
    }
}

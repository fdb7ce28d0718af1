/*
 * Stand-in for Tapjoy's SDK, not the real SDK: a placement. requestContent() reports the request a
 * success and the content ready, or, when a test made it fail (standin.StandInAds.failNextLoad with
 * Tapjoy.NETWORK), a request failure; on the main thread. showContent() opens the stand-in's plain
 * ad, a video, over Tapjoy's activity and reports the content shown and the video started; a tap
 * is a click; the video completes after standin.StandInAds.PLAY_MILLIS; closing is the dismiss.
 * Ready content is shown once.
 */
package com.tapjoy;

import android.app.Activity;

import standin.StandInAds;

public final class TJPlacement {
    private final String name;
    private final TJPlacementListener listener;
    private TJPlacementVideoListener videoListener;
    private String mediationName;
    private String adapterVersion;
    private boolean contentReady;

    TJPlacement(String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public String getName() {
        return name;
    }

    public boolean isContentReady() {
        return contentReady;
    }

    public String getMediationName() {
        return mediationName;
    }

    public void setMediationName(String mediationName) {
        this.mediationName = mediationName;
    }

    public String getAdapterVersion() {
        return adapterVersion;
    }

    public void setAdapterVersion(String adapterVersion) {
        this.adapterVersion = adapterVersion;
    }

    public void setVideoListener(TJPlacementVideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public void requestContent() {
        if (StandInAds.takeFailure(Tapjoy.NETWORK)) {
            StandInAds.post(() -> listener.onRequestFailure(this, new TJError(204, "No content available")));
            return;
        }
        StandInAds.post(() -> {
            listener.onRequestSuccess(this);
            contentReady = true;
            listener.onContentReady(this);
        });
    }

    public void showContent() {
        Activity activity = Tapjoy.getActivity();
        if (!contentReady || activity == null) {
            if (videoListener != null) {
                StandInAds.post(() -> videoListener.onVideoError(this, "No content ready, or no activity to show it over"));
            }
            return;
        }
        contentReady = false;
        StandInAds.showFullscreen(activity, Tapjoy.NETWORK, true, new StandInAds.FullscreenCallbacks() {
            @Override
            public void onShown() {
                listener.onContentShow(TJPlacement.this);
                if (videoListener != null) videoListener.onVideoStart(TJPlacement.this);
            }

            @Override
            public void onClicked() {
                listener.onClick(TJPlacement.this);
            }

            @Override
            public void onCompleted() {
                if (videoListener != null) videoListener.onVideoComplete(TJPlacement.this);
            }

            @Override
            public void onClosed() {
                listener.onContentDismiss(TJPlacement.this);
            }
        });
    }
}

/*
 * Stand-in for Fyber's SDK (not the real SDK): one ad spot. requestAd fills it with the plain ad
 * (or reports no fill after standin.StandInAds.failNextLoad("Fyber")) on the main looper; its unit
 * controller then shows the ad.
 */
package com.fyber.inneractive.sdk.external;

import standin.StandInAds;

public class InneractiveAdSpot {
    private RequestListener requestListener;
    private InneractiveUnitController controller;
    private boolean ready;
    private boolean destroyed;

    InneractiveAdSpot() {
    }

    /** True while the spot holds an ad that has not been shown. */
    public boolean isReady() {
        return ready;
    }

    public void addUnitController(InneractiveUnitController controller) {
        this.controller = controller;
        controller.spot = this;
    }

    public void setRequestListener(RequestListener listener) {
        requestListener = listener;
    }

    /**
     * The request is not read here; the real SDK fetches for its spot id.
     */
    public void requestAd(InneractiveAdRequest request) {
        boolean fails = StandInAds.takeFailure(InneractiveAdManager.NETWORK);
        StandInAds.post(() -> {
            if (destroyed) {
                return;
            }
            ready = !fails;
            if (requestListener == null) {
                return;
            }
            if (fails) {
                requestListener.onInneractiveFailedAdRequest(this, InneractiveErrorCode.NO_FILL);
            } else {
                requestListener.onInneractiveSuccessfulAdRequest(this);
            }
        });
    }

    /** Drops the ad and removes what the controller shows; nothing is reported after this. */
    public void destroy() {
        destroyed = true;
        ready = false;
        requestListener = null;
        if (controller != null) {
            controller.destroy();
        }
    }

    /** Hands the ad over for showing, once. */
    boolean takeAd() {
        boolean had = ready && !destroyed;
        ready = false;
        return had;
    }

    public interface RequestListener {
        void onInneractiveSuccessfulAdRequest(InneractiveAdSpot spot);

        void onInneractiveFailedAdRequest(InneractiveAdSpot spot, InneractiveErrorCode errorCode);
    }
}

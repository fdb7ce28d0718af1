/*
 * Stand-in for myTarget's SDK (not the real SDK): what its full-screen ads share. A load fills with
 * the plain ad on the main looper, or reports no ad after standin.StandInAds.failNextLoad("myTarget")
 * or for an empty bid id. show opens the ad as a video over the activity it was made with and
 * reports it displayed; a tap is a click, playing to its end is reported, and so is closing it.
 */
package com.my.target.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import standin.StandInAds;

public abstract class FullscreenAd {
    private final Context context;
    private boolean loaded;
    private boolean destroyed;
    private Dialog dialog;

    FullscreenAd(Context context) {
        this.context = context;
    }

    abstract void loaded();

    abstract void noAd(String reason);

    abstract void displayed();

    abstract void clicked();

    abstract void completed();

    abstract void dismissed();

    public void load() {
        request(!StandInAds.takeFailure(MyTargetView.NETWORK));
    }

    public void loadFromBid(String bidId) {
        request(!StandInAds.takeFailure(MyTargetView.NETWORK) && bidId != null && !bidId.isEmpty());
    }

    private void request(boolean fills) {
        StandInAds.post(() -> {
            if (destroyed) {
                return;
            }
            loaded = fills;
            if (fills) {
                loaded();
            } else {
                noAd("No ad");
            }
        });
    }

    /** Shows the loaded ad once; without one, or without an activity, nothing happens. */
    public void show() {
        if (destroyed || !loaded || !(context instanceof Activity)) {
            return;
        }
        loaded = false;
        dialog = StandInAds.showFullscreen((Activity) context, MyTargetView.NETWORK, true, new StandInAds.FullscreenCallbacks() {
            @Override
            public void onShown() {
                if (!destroyed) displayed();
            }

            @Override
            public void onClicked() {
                if (!destroyed) clicked();
            }

            @Override
            public void onCompleted() {
                if (!destroyed) completed();
            }

            @Override
            public void onClosed() {
                if (!destroyed) dismissed();
            }
        });
    }

    /** Closes the ad if it is open; nothing is reported after this. */
    public void destroy() {
        destroyed = true;
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}

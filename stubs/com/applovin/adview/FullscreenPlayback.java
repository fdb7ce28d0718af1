/*
 * Stand-in for AppLovin's SDK (not the real SDK): plays a full-screen ad over an activity. It
 * reports the display and the start of the video, a tap as a click, and on closing the end of the
 * video (fully watched once it has played for standin.StandInAds.PLAY_MILLIS) and the hide.
 */
package com.applovin.adview;

import android.app.Activity;
import android.os.SystemClock;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

import standin.StandInAds;

final class FullscreenPlayback {
    private FullscreenPlayback() {
    }

    static void show(Activity activity, AppLovinAd ad, AppLovinAdDisplayListener displayListener,
                     AppLovinAdClickListener clickListener, AppLovinAdVideoPlaybackListener videoListener) {
        long start = SystemClock.uptimeMillis();
        boolean[] fullyWatched = {false};
        StandInAds.showFullscreen(activity, "AppLovin", true, new StandInAds.FullscreenCallbacks() {
            @Override
            public void onShown() {
                if (displayListener != null) {
                    displayListener.adDisplayed(ad);
                }
                if (videoListener != null) {
                    videoListener.videoPlaybackBegan(ad);
                }
            }

            @Override
            public void onClicked() {
                if (clickListener != null) {
                    clickListener.adClicked(ad);
                }
            }

            @Override
            public void onCompleted() {
                fullyWatched[0] = true;
            }

            @Override
            public void onClosed() {
                if (videoListener != null) {
                    double played = (SystemClock.uptimeMillis() - start) * 100.0 / StandInAds.PLAY_MILLIS;
                    videoListener.videoPlaybackEnded(ad, fullyWatched[0] ? 100.0 : Math.min(played, 100.0), fullyWatched[0]);
                }
                if (displayListener != null) {
                    displayListener.adHidden(ad);
                }
            }
        });
    }
}

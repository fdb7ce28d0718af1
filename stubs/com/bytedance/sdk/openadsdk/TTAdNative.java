/*
 * Stand-in for Pangle's SDK, not the real SDK: the ad loader. Each load fills with one stand-in ad
 * for the slot, or, when a test made it fail (standin.StandInAds.failNextLoad with
 * TTAdSdk.NETWORK), reports the error NO_FILL; the listener hears of it on the main thread.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import standin.StandInAds;

public final class TTAdNative {
    /** The error code of a load that found no ad. */
    public static final int NO_FILL = 1;

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /** What every load reports when it fails. */
    public interface ErrorListener {
        void onError(int code, String message);
    }

    public interface NativeExpressAdListener extends ErrorListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener extends ErrorListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        /** The video is ready to play at once. */
        void onFullScreenVideoCached();
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        /** The video is ready to play at once. */
        void onRewardVideoCached();
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        if (noFill(listener)) return;
        List<TTNativeExpressAd> ads = new ArrayList<>();
        ads.add(new TTNativeExpressAd(context, slot));
        StandInAds.post(() -> listener.onNativeExpressAdLoad(ads));
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        if (noFill(listener)) return;
        TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
        StandInAds.post(() -> {
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        if (noFill(listener)) return;
        TTRewardVideoAd ad = new TTRewardVideoAd();
        StandInAds.post(() -> {
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
        });
    }

    /** True, after reporting the error, when a test made this load fail. */
    private static boolean noFill(ErrorListener listener) {
        if (!StandInAds.takeFailure(TTAdSdk.NETWORK)) return false;
        StandInAds.post(() -> listener.onError(NO_FILL, "No ad to serve"));
        return true;
    }
}

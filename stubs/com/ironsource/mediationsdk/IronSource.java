/*
 * Stand-in for IronSource's SDK (not the real SDK). init and initISDemandOnly start the listed ad
 * units; loads report on the main looper, failing for an ad unit not started and with no fill
 * after standin.StandInAds.failNextLoad("IronSource"). A demand-only ad is loaded per instance id
 * and shown once, over the activity last resumed (onResume/onPause) or else the one it was loaded
 * with; a rewarded video earns its reward once it has played for standin.StandInAds.PLAY_MILLIS.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyInterstitialListener;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyRewardedVideoListener;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import standin.StandInAds;

public final class IronSource {
    static final String NETWORK = "IronSource";

    public enum AD_UNIT { BANNER, INTERSTITIAL, REWARDED_VIDEO }

    private static final Set<AD_UNIT> mediatedUnits = EnumSet.noneOf(AD_UNIT.class);
    private static final Set<AD_UNIT> demandOnlyUnits = EnumSet.noneOf(AD_UNIT.class);
    private static final Set<String> loadedInterstitials = new HashSet<>();
    private static final Set<String> loadedRewardedVideos = new HashSet<>();
    private static final Map<String, String> metaData = new HashMap<>();
    private static Boolean consent;
    private static Activity lastActivity;
    private static Activity resumedActivity;
    private static ISDemandOnlyInterstitialListener interstitialListener;
    private static ISDemandOnlyRewardedVideoListener rewardedVideoListener;

    private IronSource() {
    }

    /**
     * The app key is ignored and nothing is fetched: this only records the units as started,
     * whereas IronSource uses the key to initialize its SDK over the network.
     */
    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        lastActivity = activity;
        mediatedUnits.addAll(Arrays.asList(adUnits));
    }

    public static void initISDemandOnly(Activity activity, String appKey, AD_UNIT... adUnits) {
        lastActivity = activity;
        demandOnlyUnits.addAll(Arrays.asList(adUnits));
    }

    /**
     * Consent and meta data are only stored here and change no load or show, unlike IronSource,
     * which passes them on to its ad networks.
     */
    public static void setConsent(boolean consent) {
        IronSource.consent = consent;
    }

    public static void setMetaData(String key, String value) {
        metaData.put(key, value);
    }

    public static void onResume(Activity activity) {
        resumedActivity = activity;
    }

    public static void onPause(Activity activity) {
        if (resumedActivity == activity) {
            resumedActivity = null;
        }
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }

    /**
     * The placement name is ignored here, unlike IronSource, which applies that placement's
     * settings to the banner.
     */
    public static void loadBanner(IronSourceBannerLayout banner, String placementName) {
        IronSourceError error = loadError(mediatedUnits.contains(AD_UNIT.BANNER));
        StandInAds.post(() -> {
            if (banner.destroyed || banner.getBannerListener() == null) {
                return;
            }
            if (error != null) {
                banner.getBannerListener().onBannerAdLoadFailed(error);
            } else {
                banner.fill();
                banner.getBannerListener().onBannerAdLoaded();
            }
        });
    }

    public static void destroyBanner(IronSourceBannerLayout banner) {
        banner.destroyed = true;
        banner.removeAllViews();
    }

    public static void setISDemandOnlyInterstitialListener(ISDemandOnlyInterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadISDemandOnlyInterstitial(Activity activity, String instanceId) {
        lastActivity = activity;
        IronSourceError error = loadError(demandOnlyUnits.contains(AD_UNIT.INTERSTITIAL));
        StandInAds.post(() -> {
            if (interstitialListener == null) {
                return;
            }
            if (error != null) {
                interstitialListener.onInterstitialAdLoadFailed(instanceId, error);
            } else {
                loadedInterstitials.add(instanceId);
                interstitialListener.onInterstitialAdReady(instanceId);
            }
        });
    }

    public static void showISDemandOnlyInterstitial(String instanceId) {
        ISDemandOnlyInterstitialListener listener = interstitialListener;
        if (!loadedInterstitials.remove(instanceId)) {
            if (listener != null) {
                StandInAds.post(() -> listener.onInterstitialAdShowFailed(instanceId, notLoaded()));
            }
            return;
        }
        StandInAds.showFullscreen(showActivity(), NETWORK, false, new StandInAds.FullscreenCallbacks() {
            @Override
            public void onShown() {
                if (listener != null) {
                    listener.onInterstitialAdOpened(instanceId);
                }
            }

            @Override
            public void onClicked() {
                if (listener != null) {
                    listener.onInterstitialAdClicked(instanceId);
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onClosed() {
                if (listener != null) {
                    listener.onInterstitialAdClosed(instanceId);
                }
            }
        });
    }

    public static void setISDemandOnlyRewardedVideoListener(ISDemandOnlyRewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void loadISDemandOnlyRewardedVideo(Activity activity, String instanceId) {
        lastActivity = activity;
        IronSourceError error = loadError(demandOnlyUnits.contains(AD_UNIT.REWARDED_VIDEO));
        StandInAds.post(() -> {
            if (rewardedVideoListener == null) {
                return;
            }
            if (error != null) {
                rewardedVideoListener.onRewardedVideoAdLoadFailed(instanceId, error);
            } else {
                loadedRewardedVideos.add(instanceId);
                rewardedVideoListener.onRewardedVideoAdLoadSuccess(instanceId);
            }
        });
    }

    public static void showISDemandOnlyRewardedVideo(String instanceId) {
        ISDemandOnlyRewardedVideoListener listener = rewardedVideoListener;
        if (!loadedRewardedVideos.remove(instanceId)) {
            if (listener != null) {
                StandInAds.post(() -> listener.onRewardedVideoAdShowFailed(instanceId, notLoaded()));
            }
            return;
        }
        StandInAds.showFullscreen(showActivity(), NETWORK, true, new StandInAds.FullscreenCallbacks() {
            @Override
            public void onShown() {
                if (listener != null) {
                    listener.onRewardedVideoAdOpened(instanceId);
                }
            }

            @Override
            public void onClicked() {
                if (listener != null) {
                    listener.onRewardedVideoAdClicked(instanceId);
                }
            }

            @Override
            public void onCompleted() {
                if (listener != null) {
                    listener.onRewardedVideoAdRewarded(instanceId);
                }
            }

            @Override
            public void onClosed() {
                if (listener != null) {
                    listener.onRewardedVideoAdClosed(instanceId);
                }
            }
        });
    }

    /** The error a load reports, decided when it starts, or null when it fills. */
    private static IronSourceError loadError(boolean unitStarted) {
        if (!unitStarted) {
            return new IronSourceError(IronSourceError.NOT_READY, "Ad unit not initialized");
        }
        // Every started unit fills unless a failure was asked for through StandInAds.failNextLoad;
        // IronSource instead asks its ad networks, which can fail to fill any request.
        if (StandInAds.takeFailure(NETWORK)) {
            return new IronSourceError(IronSourceError.NO_FILL, "No fill");
        }
        return null;
    }

    private static IronSourceError notLoaded() {
        return new IronSourceError(IronSourceError.NOT_READY, "No ad loaded");
    }

    private static Activity showActivity() {
        return resumedActivity != null ? resumedActivity : lastActivity;
    }
}

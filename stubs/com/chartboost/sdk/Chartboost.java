/*
 * Stand-in for Chartboost's SDK (not the real SDK): full-screen ads are cached per location and
 * reported to the one delegate on the main looper (no fill after
 * standin.StandInAds.failNextLoad("Chartboost")). startWithAppId follows the app's activities, and
 * a cached ad is shown over the last one resumed; with none, the show fails through the delegate's
 * load-failure callback.
 */
package com.chartboost.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.chartboost.sdk.Model.CBError.CBImpressionError;
import com.chartboost.sdk.Privacy.model.DataUseConsent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import standin.StandInAds;

public final class Chartboost {
    static final String NETWORK = "Chartboost";

    private static ChartboostDelegate delegate;
    private static Activity currentActivity;
    private static boolean started;
    private static final Set<String> cachedInterstitials = new HashSet<>();
    private static final Set<String> cachedRewardedVideos = new HashSet<>();
    private static final Map<String, DataUseConsent> consents = new HashMap<>();

    private Chartboost() {
    }

    /** Starts the SDK and from then on follows which activity of the app is in front. */
    public static void startWithAppId(Context context, String appId, String appSignature) {
        // Unlike the real SDK, which uses the app id and signature to start for the app's
        // Chartboost account, this stub ignores both.
        if (started) {
            return;
        }
        started = true;
        if (context instanceof Activity) {
            currentActivity = (Activity) context;
        }
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(
                new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityResumed(Activity activity) {
                        currentActivity = activity;
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                        if (currentActivity == activity) {
                            currentActivity = null;
                        }
                    }

                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                    }
                });
    }

    /** The one receiver of all full-screen callbacks; null drops them. */
    public static void setDelegate(ChartboostDelegate delegate) {
        Chartboost.delegate = delegate;
    }

    /** Keeps the consent, one per privacy standard. */
    public static void addDataUseConsent(Context context, DataUseConsent consent) {
        // The real SDK applies these consents to its ad requests. This stub only stores them, and
        // nothing here reads them back.
        consents.put(consent.getPrivacyStandard(), consent);
    }

    public static void cacheInterstitial(String location) {
        cache(location, false);
    }

    public static void cacheRewardedVideo(String location) {
        cache(location, true);
    }

    public static void showInterstitial(String location) {
        show(location, false);
    }

    public static void showRewardedVideo(String location) {
        show(location, true);
    }

    private static void cache(String location, boolean rewarded) {
        boolean fails = StandInAds.takeFailure(NETWORK);
        StandInAds.post(() -> {
            if (fails) {
                failed(location, rewarded, CBImpressionError.NO_AD_FOUND);
                return;
            }
            (rewarded ? cachedRewardedVideos : cachedInterstitials).add(location);
            if (delegate == null) {
                return;
            }
            if (rewarded) {
                delegate.didCacheRewardedVideo(location);
            } else {
                delegate.didCacheInterstitial(location);
            }
        });
    }

    private static void failed(String location, boolean rewarded, CBImpressionError error) {
        if (delegate == null) {
            return;
        }
        if (rewarded) {
            delegate.didFailToLoadRewardedVideo(location, error);
        } else {
            delegate.didFailToLoadInterstitial(location, error);
        }
    }

    /** Shows the cached ad of the location once; it plays as a video that can be watched to its end. */
    private static void show(String location, boolean rewarded) {
        if (!(rewarded ? cachedRewardedVideos : cachedInterstitials).remove(location)) {
            failed(location, rewarded, CBImpressionError.NO_AD_FOUND);
            return;
        }
        if (currentActivity == null) {
            failed(location, rewarded, CBImpressionError.NO_HOST_ACTIVITY);
            return;
        }
        StandInAds.showFullscreen(currentActivity, NETWORK, true, new StandInAds.FullscreenCallbacks() {
            @Override
            public void onShown() {
                if (delegate == null) return;
                if (rewarded) delegate.didDisplayRewardedVideo(location);
                else delegate.didDisplayInterstitial(location);
            }

            @Override
            public void onClicked() {
                if (delegate == null) return;
                if (rewarded) delegate.didClickRewardedVideo(location);
                else delegate.didClickInterstitial(location);
            }

            @Override
            public void onCompleted() {
                if (delegate == null) return;
                // The real SDK passes the reward amount configured for the location. This stub
                // always reports a reward of 1.
                if (rewarded) delegate.didCompleteRewardedVideo(location, 1);
                else delegate.didCompleteInterstitial(location);
            }

            @Override
            public void onClosed() {
                if (delegate == null) return;
                if (rewarded) delegate.didDismissRewardedVideo(location);
                else delegate.didDismissInterstitial(location);
            }
        });
    }
}

/*
 * Stand-in for Unity Ads' SDK (not the real SDK). initialize completes on the main looper; from
 * then on every placement holds a plain video ad, so isReady is true, except once after
 * standin.StandInAds.failNextLoad("UnityAds"). show plays the ad over the activity: the listeners
 * are told of its start, and on closing of its finish, COMPLETED once it has played for
 * standin.StandInAds.PLAY_MILLIS and SKIPPED before that.
 */
package com.unity3d.ads;

import android.app.Activity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import standin.StandInAds;

public final class UnityAds {
    static final String NETWORK = "UnityAds";

    public enum FinishState { COMPLETED, SKIPPED, ERROR }

    public enum UnityAdsError { INTERNAL_ERROR }

    public enum UnityAdsInitializationError { INTERNAL_ERROR }

    private static final Set<IUnityAdsListener> listeners = new LinkedHashSet<>();
    private static boolean initialized;

    private UnityAds() {
    }

    /**
     * This stub always completes, whatever the game id, and ignores the activity and test mode.
     * The real SDK can report a failed initialization.
     */
    public static void initialize(Activity activity, String gameId, boolean testMode,
                                  IUnityAdsInitializationListener listener) {
        StandInAds.post(() -> {
            initialized = true;
            listener.onInitializationComplete();
        });
    }

    public static void addListener(IUnityAdsListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(IUnityAdsListener listener) {
        listeners.remove(listener);
    }

    /** Whether the placement has an ad to show. */
    public static boolean isReady(String placementId) {
        // Each call in this stub takes a pending failure, so only the first check after
        // failNextLoad is false. The real isReady only reports.
        return initialized && !StandInAds.takeFailure(NETWORK);
    }

    public static void show(Activity activity, String placementId) {
        if (!initialized) {
            for (IUnityAdsListener listener : listeners()) {
                listener.onUnityAdsError(UnityAdsError.INTERNAL_ERROR, "Unity Ads is not initialized");
            }
            return;
        }
        boolean[] completed = {false};
        StandInAds.showFullscreen(activity, NETWORK, true, new StandInAds.FullscreenCallbacks() {
            @Override
            public void onShown() {
                for (IUnityAdsListener listener : listeners()) {
                    listener.onUnityAdsStart(placementId);
                }
            }

            @Override
            public void onClicked() {
                // Clicks have no callback here.
            }

            @Override
            public void onCompleted() {
                completed[0] = true;
            }

            @Override
            public void onClosed() {
                FinishState result = completed[0] ? FinishState.COMPLETED : FinishState.SKIPPED;
                for (IUnityAdsListener listener : listeners()) {
                    listener.onUnityAdsFinish(placementId, result);
                }
            }
        });
    }

    /** A copy, so that a listener may add or remove listeners while being told. */
    private static List<IUnityAdsListener> listeners() {
        return new ArrayList<>(listeners);
    }
}

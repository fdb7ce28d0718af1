/*
 * Stand-in for Vungle's SDK (not the real SDK). init completes on the main looper and from then on
 * follows the app's activities, as the SDK plays its ads in an activity of its own: an ad plays
 * over the activity resumed most recently after init. A load reports on the main looper, failing
 * before init and with no fill after standin.StandInAds.failNextLoad("Vungle"). A loaded ad plays
 * once: start and view, a tap as a click, the reward once it has played for
 * standin.StandInAds.PLAY_MILLIS, and on closing its end (completed once rewarded).
 */
package com.vungle.warren;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.vungle.warren.error.VungleException;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import standin.StandInAds;

public final class Vungle {
    static final String NETWORK = "Vungle";

    public enum Consent { OPTED_IN, OPTED_OUT }

    static Context appContext;
    private static boolean initialized;
    private static Activity resumedActivity;
    private static final Set<String> loadedAds = new HashSet<>();
    private static Consent consent;
    private static String consentMessageVersion;
    private static Consent ccpaStatus;

    private Vungle() {
    }

    public static void init(String appId, Context context, InitCallback callback, VungleSettings settings) {
        if (appContext == null) {
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new ActivityTracker());
        }
        appContext = context.getApplicationContext();
        StandInAds.post(() -> {
            initialized = true;
            callback.onSuccess();
        });
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void loadAd(String placementId, LoadAdCallback callback) {
        VungleException error = loadError();
        StandInAds.post(() -> {
            if (error != null) {
                callback.onError(placementId, error);
            } else {
                loadedAds.add(placementId);
                callback.onAdLoad(placementId);
            }
        });
    }

    /**
     * The config is ignored in this stub; in the Vungle SDK it sets how the ad plays, such as with
     * muted sound.
     */
    public static void playAd(String placementId, AdConfig config, PlayAdCallback callback) {
        Activity activity = resumedActivity;
        if (activity == null || !loadedAds.remove(placementId)) {
            String message = activity == null ? "No activity to play in" : "No ad loaded";
            StandInAds.post(() -> callback.onError(placementId, new VungleException(message)));
            return;
        }
        boolean[] completed = {false};
        boolean[] clicked = {false};
        StandInAds.showFullscreen(activity, NETWORK, true, new StandInAds.FullscreenCallbacks() {
            @Override
            public void onShown() {
                callback.onAdStart(placementId);
                callback.onAdViewed(placementId);
            }

            @Override
            public void onClicked() {
                clicked[0] = true;
                callback.onAdClick(placementId);
            }

            @Override
            public void onCompleted() {
                completed[0] = true;
                callback.onAdRewarded(placementId);
            }

            @Override
            public void onClosed() {
                callback.onAdEnd(placementId, completed[0], clicked[0]);
                callback.onAdEnd(placementId);
            }
        });
    }

    /** A new bid token once the SDK is initialized, else null. */
    public static String getAvailableBidTokens(Context context, int sizeLimit) {
        // The sizeLimit is ignored in this stub, which always gives a fresh UUID; in the Vungle
        // SDK it caps the length of the token returned.
        return initialized ? UUID.randomUUID().toString() : null;
    }

    public static void updateConsentStatus(Consent status, String consentMessageVersion) {
        consent = status;
        Vungle.consentMessageVersion = consentMessageVersion;
    }

    public static void updateCCPAStatus(Consent status) {
        ccpaStatus = status;
    }

    /** The error a load reports, decided when it starts, or null when it fills. */
    static VungleException loadError() {
        if (!initialized) {
            return new VungleException("Vungle is not initialized");
        }
        if (StandInAds.takeFailure(NETWORK)) {
            return new VungleException("No fill");
        }
        return null;
    }

    /** Keeps the activity in front, which ads play over. */
    private static final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            resumedActivity = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (resumedActivity == activity) {
                resumedActivity = null;
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}

/*
 * Stand-in for Tapjoy's SDK, not the real SDK: connect() connects the app with its SDK key and
 * reports success on the main thread (failure for an empty key); placements made by getPlacement() then request and show
 * content. Full-screen content opens over the activity the app set (setActivity) or last started
 * (onActivityStart, until its onActivityStop).
 */
package com.tapjoy;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Hashtable;

import standin.StandInAds;

public final class Tapjoy {
    /** The network name the stand-in ads show and standin.StandInAds.failNextLoad takes. */
    public static final String NETWORK = "Tapjoy";

    private static final String TAG = "Tapjoy";
    private static final TJPrivacyPolicy privacyPolicy = new TJPrivacyPolicy();
    private static boolean debugEnabled;
    private static boolean connected;
    private static Activity activity;

    private Tapjoy() {
    }

    /**
     * This stub ignores the context and flags and only checks that the key is not empty. The real
     * SDK connects to Tapjoy's servers.
     */
    public static void connect(Context context, String sdkKey, Hashtable<String, ?> flags, TJConnectListener listener) {
        StandInAds.post(() -> {
            if (sdkKey == null || sdkKey.isEmpty()) {
                listener.onConnectFailure();
                return;
            }
            connected = true;
            if (debugEnabled) Log.d(TAG, "connected");
            listener.onConnectSuccess();
        });
    }

    public static boolean isConnected() {
        return connected;
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    /** The activity full-screen content opens over. */
    public static void setActivity(Activity activity) {
        Tapjoy.activity = activity;
    }

    static Activity getActivity() {
        return activity;
    }

    public static void onActivityStart(Activity activity) {
        Tapjoy.activity = activity;
    }

    public static void onActivityStop(Activity activity) {
        if (Tapjoy.activity == activity) Tapjoy.activity = null;
    }

    public static TJPlacement getPlacement(String name, TJPlacementListener listener) {
        return new TJPlacement(name, listener);
    }

    public static TJPrivacyPolicy getPrivacyPolicy() {
        return privacyPolicy;
    }
}

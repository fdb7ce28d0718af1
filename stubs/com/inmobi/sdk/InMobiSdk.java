/*
 * Stand-in for InMobi's SDK (not the real SDK): initialization succeeds and is reported on the main
 * looper; the log level and GDPR consent are kept.
 */
package com.inmobi.sdk;

import android.content.Context;

import org.json.JSONObject;

import standin.StandInAds;

public final class InMobiSdk {
    private static LogLevel logLevel;
    private static JSONObject gdprConsent;

    private InMobiSdk() {
    }

    public static void init(Context context, String accountId, JSONObject consent, SdkInitializationListener listener) {
        if (consent != null) {
            gdprConsent = consent;
        }
        StandInAds.post(() -> listener.onInitializationComplete(null));
    }

    public static void setLogLevel(LogLevel level) {
        logLevel = level;
    }

    public static void updateGDPRConsent(JSONObject consent) {
        gdprConsent = consent;
    }

    public enum LogLevel {
        DEBUG
    }
}

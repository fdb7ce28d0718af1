/*
 * Stand-in for AppLovin's SDK (not the real SDK): the user's privacy choices, kept in the app's
 * shared preferences file "applovin_privacy" (keys "has_user_consent", "do_not_sell",
 * "is_age_restricted_user").
 */
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinPrivacySettings {
    private AppLovinPrivacySettings() {
    }

    public static void setHasUserConsent(boolean hasUserConsent, Context context) {
        store(context, "has_user_consent", hasUserConsent);
    }

    public static void setDoNotSell(boolean doNotSell, Context context) {
        store(context, "do_not_sell", doNotSell);
    }

    public static void setIsAgeRestrictedUser(boolean isAgeRestrictedUser, Context context) {
        store(context, "is_age_restricted_user", isAgeRestrictedUser);
    }

    private static void store(Context context, String key, boolean value) {
        context.getSharedPreferences("applovin_privacy", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}

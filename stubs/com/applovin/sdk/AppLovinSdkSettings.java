/*
 * Stand-in for AppLovin's SDK (not the real SDK): the settings an SDK instance is made with.
 */
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinSdkSettings {
    public AppLovinSdkSettings(Context context) {
    }
}

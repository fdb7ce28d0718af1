/*
 * Stand-in for Ogury's SDK, not the real SDK: the configuration Ogury.start() takes, that is the
 * app's context and its asset key.
 */
package com.ogury.sdk;

import android.content.Context;

public final class OguryConfiguration {
    private final Context context;
    private final String assetKey;

    private OguryConfiguration(Context context, String assetKey) {
        this.context = context;
        this.assetKey = assetKey;
    }

    public static final class Builder {
        private final Context context;
        private final String assetKey;

        public Builder(Context context, String assetKey) {
            this.context = context;
            this.assetKey = assetKey;
        }

        public OguryConfiguration build() {
            return new OguryConfiguration(context, assetKey);
        }
    }
}

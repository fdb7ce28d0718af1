/*
 * Stand-in for Vungle's SDK (not the real SDK): the settings Vungle.init starts the SDK with. The
 * plain banners never refresh by themselves, whatever the setting.
 */
package com.vungle.warren;

public final class VungleSettings {
    final boolean bannerRefreshDisabled;

    private VungleSettings(boolean bannerRefreshDisabled) {
        this.bannerRefreshDisabled = bannerRefreshDisabled;
    }

    public static final class Builder {
        private boolean bannerRefreshDisabled;

        public Builder disableBannerRefresh() {
            bannerRefreshDisabled = true;
            return this;
        }

        public VungleSettings build() {
            return new VungleSettings(bannerRefreshDisabled);
        }
    }
}

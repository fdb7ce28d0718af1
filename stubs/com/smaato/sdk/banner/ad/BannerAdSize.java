/*
 * Stand-in for Smaato's SDK, not the real SDK: the banner sizes, in dp.
 */
package com.smaato.sdk.banner.ad;

public enum BannerAdSize {
    /**
     * This stub has only this size; the real enum has others.
     */
    XX_LARGE_320x50(320, 50);

    public final int widthDp;
    public final int heightDp;

    BannerAdSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }
}

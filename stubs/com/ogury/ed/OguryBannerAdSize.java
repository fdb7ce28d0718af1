/*
 * Stand-in for Ogury's SDK, not the real SDK: the banner sizes, in dp.
 */
package com.ogury.ed;

public enum OguryBannerAdSize {
    SMALL_BANNER_320x50(320, 50);

    final int widthDp;
    final int heightDp;

    OguryBannerAdSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }
}

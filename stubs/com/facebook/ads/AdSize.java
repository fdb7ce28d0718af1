/*
 * Stand-in for Facebook Audience Network's SDK (not the real SDK): a banner height in dp.
 */
package com.facebook.ads;

public final class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    final int height;

    private AdSize(int height) {
        this.height = height;
    }
}

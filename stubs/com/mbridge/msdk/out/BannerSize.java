/*
 * Stand-in for Mintegral's SDK (not the real SDK): a banner's size in dp, with its kind.
 */
package com.mbridge.msdk.out;

public class BannerSize {
    public static final int STANDARD_TYPE = 1;

    final int type;
    final int width;
    final int height;

    public BannerSize(int type, int width, int height) {
        this.type = type;
        this.width = width;
        this.height = height;
    }
}

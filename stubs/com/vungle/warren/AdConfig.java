/*
 * Stand-in for Vungle's SDK (not the real SDK): how an ad plays; only its banner sizes are used.
 */
package com.vungle.warren;

public final class AdConfig {
    private AdConfig() {
    }

    /** A banner size in dp. */
    public enum AdSize {
        BANNER(320, 50);

        final int width;
        final int height;

        AdSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}

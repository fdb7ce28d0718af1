/*
 * Stand-in for Unity Ads' SDK (not the real SDK): why a banner could not load.
 */
package com.unity3d.services.banners;

public final class BannerErrorInfo {
    private final String message;

    BannerErrorInfo(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}

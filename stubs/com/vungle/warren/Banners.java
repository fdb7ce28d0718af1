/*
 * Stand-in for Vungle's SDK (not the real SDK): banners, loaded per placement and size as Vungle
 * loads its ads, and handed out once each by getBanner.
 */
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

import java.util.HashSet;
import java.util.Set;

import standin.StandInAds;

public final class Banners {
    private static final Set<String> loadedBanners = new HashSet<>();

    private Banners() {
    }

    public static boolean canPlayAd(String placementId, AdConfig.AdSize size) {
        return loadedBanners.contains(placementId + "/" + size);
    }

    public static void loadBanner(String placementId, AdConfig.AdSize size, LoadAdCallback callback) {
        VungleException error = Vungle.loadError();
        StandInAds.post(() -> {
            if (error != null) {
                callback.onError(placementId, error);
            } else {
                loadedBanners.add(placementId + "/" + size);
                callback.onAdLoad(placementId);
            }
        });
    }

    /** The loaded banner of the placement, which starts playing at once; null when none is loaded. */
    public static VungleBanner getBanner(String placementId, AdConfig.AdSize size, PlayAdCallback callback) {
        if (!loadedBanners.remove(placementId + "/" + size)) {
            return null;
        }
        return new VungleBanner(Vungle.appContext, placementId, size, callback);
    }
}

/*
 * Stand-in for Unity Ads' SDK (not the real SDK): the outcome of UnityAds.initialize.
 */
package com.unity3d.ads;

public interface IUnityAdsInitializationListener {
    void onInitializationComplete();

    void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message);
}

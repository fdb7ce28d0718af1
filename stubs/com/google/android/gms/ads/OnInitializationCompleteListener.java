/*
 * Stand-in for Google AdMob's SDK (not the real SDK): told once MobileAds.initialize is done.
 */
package com.google.android.gms.ads;

public interface OnInitializationCompleteListener {
    /**
     * AdMob passes an InitializationStatus here; this stub passes nothing.
     */
    void onInitializationComplete();
}

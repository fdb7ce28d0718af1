/*
 * Stand-in for AppLovin's SDK (not the real SDK): the outcome of an ad load.
 */
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
    void adReceived(AppLovinAd ad);

    void failedToReceiveAd(int errorCode);
}

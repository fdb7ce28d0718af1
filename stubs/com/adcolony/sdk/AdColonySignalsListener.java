/*
 * Stand-in for AdColony's SDK (not the real SDK): receives the bid token from collectSignals.
 */
package com.adcolony.sdk;

public abstract class AdColonySignalsListener {
    public abstract void onSuccess(String signals);

    public void onFailure() {
    }
}

/*
 * Stand-in for AdColony's SDK (not the real SDK): a banner size; the stand-in's banner is the
 * plain ad view whatever the size.
 */
package com.adcolony.sdk;

public class AdColonyAdSize {
    public static final AdColonyAdSize BANNER = new AdColonyAdSize();

    private AdColonyAdSize() {
    }
}

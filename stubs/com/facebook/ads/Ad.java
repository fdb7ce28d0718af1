/*
 * Stand-in for Facebook Audience Network's SDK (not the real SDK): any of its ads.
 */
package com.facebook.ads;

public interface Ad {
}

/*
 * Stand-in for InMobi's SDK (not the real SDK): told how initialization ended; a null error is
 * success.
 */
package com.inmobi.sdk;

public interface SdkInitializationListener {
    void onInitializationComplete(Error error);
}

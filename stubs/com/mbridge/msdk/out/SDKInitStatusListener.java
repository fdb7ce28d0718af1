/*
 * Stand-in for Mintegral's SDK (not the real SDK): told how initialization ended.
 */
package com.mbridge.msdk.out;

public interface SDKInitStatusListener {
    void onInitSuccess();

    void onInitFail(String message);
}

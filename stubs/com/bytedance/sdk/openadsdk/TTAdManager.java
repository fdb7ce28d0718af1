/*
 * Stand-in for Pangle's SDK, not the real SDK: the SDK's manager, which keeps the privacy flags
 * (GDPR: 0 consent, 1 no consent; COPPA: 1 child, 0 not) and makes the ad loaders.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdManager {
    private int gdpr = -1;
    private int coppa = -1;

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    public synchronized void setGdpr(int gdpr) {
        this.gdpr = gdpr;
    }

    public synchronized void setCoppa(int coppa) {
        this.coppa = coppa;
    }

    /** The GDPR flag last set, -1 if never (for tests: what the adapter handed on). */
    public synchronized int getGdpr() {
        return gdpr;
    }

    /** The COPPA flag last set, -1 if never (for tests: what the adapter handed on). */
    public synchronized int getCoppa() {
        return coppa;
    }
}

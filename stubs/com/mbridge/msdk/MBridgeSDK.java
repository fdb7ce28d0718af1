/*
 * Stand-in for Mintegral's SDK (not the real SDK): initialization with the app's id and key
 * succeeds and is reported on the main looper; the privacy settings are kept.
 */
package com.mbridge.msdk;

import android.content.Context;

import com.mbridge.msdk.out.SDKInitStatusListener;

import java.util.HashMap;
import java.util.Map;

import standin.StandInAds;

public class MBridgeSDK {
    private Integer consentStatus;
    private Boolean doNotTrack;

    public MBridgeSDK() {
    }

    /** The configuration init takes: the app's id and key. */
    public Map<String, String> getMBConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("appKey", appKey);
        return map;
    }

    /**
     * Always reports success, whatever the map holds; Mintegral's SDK can report onInitFail.
     */
    public void init(Map<String, String> configuration, Context context, SDKInitStatusListener listener) {
        StandInAds.post(listener::onInitSuccess);
    }

    /** 1 gives consent, 0 refuses it. */
    public void setConsentStatus(Context context, int status) {
        consentStatus = status;
    }

    public void setDoNotTrackStatus(Context context, boolean doNotTrack) {
        this.doNotTrack = doNotTrack;
    }
}

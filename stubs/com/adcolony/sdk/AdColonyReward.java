/*
 * Stand-in for AdColony's SDK (not the real SDK): the reward of a rewarded ad played to its end.
 */
package com.adcolony.sdk;

public class AdColonyReward {
    private final String zoneId;

    AdColonyReward(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getZoneID() {
        return zoneId;
    }
}

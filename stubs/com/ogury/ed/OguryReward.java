/*
 * Stand-in for Ogury's SDK, not the real SDK: the reward an opt-in video grants, a name and a
 * value.
 */
package com.ogury.ed;

public final class OguryReward {
    private final String name;
    private final String value;

    public OguryReward(String name, String value) {
        this.name = name;
        this.value = value;
    }
}

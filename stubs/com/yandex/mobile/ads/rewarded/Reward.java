/*
 * Stand-in for Yandex's mobile ads SDK, not the real SDK: the reward a rewarded ad grants, an
 * amount of a type.
 */
package com.yandex.mobile.ads.rewarded;

public final class Reward {
    private final int amount;
    private final String type;

    public Reward(int amount, String type) {
        this.amount = amount;
        this.type = type;
    }
}

/*
 * Stand-in for myTarget's SDK (not the real SDK): the reward a rewarded ad grants.
 */
package com.my.target.ads;

public class Reward {
    Reward() {
    }
}

/*
 * Stand-in for myTarget's SDK (not the real SDK): the bid token, a new one on each call.
 */
package com.my.target.common;

import android.content.Context;

import java.util.UUID;

public final class MyTargetManager {
    private MyTargetManager() {
    }

    public static String getBidderToken(Context context) {
        return UUID.randomUUID().toString();
    }
}

/*
 * Stand-in for Mintegral's SDK (not the real SDK): the bid token, a new one for each auction.
 */
package com.mbridge.msdk.mbbid.out;

import android.content.Context;

import java.util.UUID;

public final class BidManager {
    private BidManager() {
    }

    public static String getBuyerUid(Context context) {
        return UUID.randomUUID().toString();
    }
}

/*
 * Stand-in for Facebook Audience Network's SDK (not the real SDK): a new bidder token per call.
 */
package com.facebook.ads;

import android.content.Context;

import java.util.UUID;

public final class BidderTokenProvider {
    private BidderTokenProvider() {
    }

    public static String getBidderToken(Context context) {
        return UUID.randomUUID().toString();
    }
}

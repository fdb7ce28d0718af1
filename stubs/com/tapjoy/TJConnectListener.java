/*
 * Stand-in for Tapjoy's SDK, not the real SDK: what Tapjoy.connect() reports.
 */
package com.tapjoy;

public interface TJConnectListener {
    void onConnectSuccess();

    void onConnectFailure();
}

/*
 * Stand-in for Fyber's SDK (not the real SDK): told how initialization ended.
 */
package com.fyber.inneractive.sdk.external;

public interface OnFyberMarketplaceInitializedListener {
    void onFyberMarketplaceInitialized(FyberInitStatus status);

    /**
     * Fyber's FyberInitStatus also has failure values such as FAILED; this stub has only
     * SUCCESSFULLY.
     */
    enum FyberInitStatus {
        SUCCESSFULLY
    }
}

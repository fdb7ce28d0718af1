/*
 * Stand-in for Yandex's mobile ads SDK, not the real SDK: an ad request (with no targeting).
 */
package com.yandex.mobile.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}

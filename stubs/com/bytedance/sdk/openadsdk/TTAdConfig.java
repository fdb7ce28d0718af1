/*
 * Stand-in for Pangle's SDK, not the real SDK: the configuration TTAdSdk.init() takes, that is the
 * app id and name and, where set, the GDPR (0 consent, 1 no consent) and COPPA (1 child) flags.
 */
package com.bytedance.sdk.openadsdk;

public final class TTAdConfig {
    final String appId;
    final String appName;
    final Integer gdpr;
    final Integer coppa;

    private TTAdConfig(Builder builder) {
        appId = builder.appId;
        appName = builder.appName;
        gdpr = builder.gdpr;
        coppa = builder.coppa;
    }

    public static final class Builder {
        private String appId;
        private String appName;
        private Integer gdpr;
        private Integer coppa;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setGDPR(int gdpr) {
            this.gdpr = gdpr;
            return this;
        }

        public Builder coppa(int coppa) {
            this.coppa = coppa;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}

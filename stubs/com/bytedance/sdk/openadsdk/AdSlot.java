/*
 * Stand-in for Pangle's SDK, not the real SDK: what an ad request asks for, that is the code id
 * (the placement) and, for an express banner, the size in dp the ad is rendered at.
 */
package com.bytedance.sdk.openadsdk;

public final class AdSlot {
    final String codeId;
    final float widthDp;
    final float heightDp;

    private AdSlot(Builder builder) {
        codeId = builder.codeId;
        widthDp = builder.widthDp;
        heightDp = builder.heightDp;
    }

    public static final class Builder {
        private String codeId;
        private boolean supportDeepLink;
        private float widthDp = 320f;
        private float heightDp = 50f;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            this.supportDeepLink = supportDeepLink;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            this.widthDp = widthDp;
            this.heightDp = heightDp;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}

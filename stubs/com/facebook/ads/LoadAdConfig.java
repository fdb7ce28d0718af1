/*
 * Stand-in for Facebook Audience Network's SDK (not the real SDK): how one ad is loaded, with its
 * listener and, for a won bid, the bid payload.
 */
package com.facebook.ads;

public final class LoadAdConfig<L extends AdListener> {
    final L listener;
    final String bid;

    private LoadAdConfig(L listener, String bid) {
        this.listener = listener;
        this.bid = bid;
    }

    public static final class Builder<L extends AdListener> {
        private L listener;
        private String bid;

        Builder() {
        }

        public Builder<L> withAdListener(L listener) {
            this.listener = listener;
            return this;
        }

        public Builder<L> withBid(String bid) {
            this.bid = bid;
            return this;
        }

        public LoadAdConfig<L> build() {
            return new LoadAdConfig<>(listener, bid);
        }
    }
}

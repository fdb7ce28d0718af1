/*
 * Holds one optional external bidder setting for the whole process. enableAppovinMaxBidder stores
 * an ApplovinMaxBidder carrying three ad-unit keys in externalBidder, and internal code reads it
 * through the ExternalBidder interface.
 */
package mobi.renreria.sdk.publisher

import mobi.renreria.sdk.internal.core.api.config.AdNetwork
import mobi.renreria.sdk.internal.core.api.config.BidAdNetwork

object RenreriaExternalBidder {
    /**
     * Stays null until enableAppovinMaxBidder runs. Each later call replaces the stored bidder,
     * and nothing in this object sets it back to null.
     */
    internal var externalBidder: ExternalBidder? = null

    @JvmStatic
    public fun enableAppovinMaxBidder(
        bannerKey: String,
        interstitialKey: String,
        rewardedKey: String,
    ) {
        externalBidder = ApplovinMaxBidder(
            bannerKey = bannerKey,
            interstitialKey = interstitialKey,
            rewardedKey = rewardedKey,
        )
    }

    private class ApplovinMaxBidder(
        override val bannerKey: String,
        override val interstitialKey: String,
        override val rewardedKey: String,
    ) : ExternalBidder {
        /**
         * These lists and bidAdNetwork are the same for every instance; only the three keys differ
         * between calls.
         */
        override val ignoredAdNetworks: List<AdNetwork> = listOf(
            AdNetwork.AppLovin,
            AdNetwork.Facebook,
        )
        override val ignoredBidAdNetworks: List<BidAdNetwork.Facebook> = listOf(BidAdNetwork.Facebook)
        override val bidAdNetwork: BidAdNetwork.AppLovinMax = BidAdNetwork.AppLovinMax
    }

    internal interface ExternalBidder {
        val bannerKey: String
        val interstitialKey: String
        val rewardedKey: String
        val ignoredAdNetworks: List<AdNetwork>
        val ignoredBidAdNetworks: List<BidAdNetwork>
        val bidAdNetwork: BidAdNetwork
    }
}

/*
 * Requests a rewarded-ad bid from one external bidder network and, if a priced bid arrives within
 * the timeout, returns it as a PricedBidAd. The factory for externalBidderNetwork creates the ad
 * object, and fetchBid waits for its first non-null bid status. It then either passes the ad and
 * its revenue info to createBidAd or destroys the ad.
 */
package mobi.renreria.sdk.internal.core.ad.source.bid

import android.app.Activity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import mobi.renreria.sdk.internal.RenreriaLogger
import mobi.renreria.sdk.internal.adapter.ExternalBidRewardedInterstitial
import mobi.renreria.sdk.internal.adapter.ExternalBidRewardedInterstitialFactory
import mobi.renreria.sdk.internal.adapter.ExternalBidStatus
import mobi.renreria.sdk.internal.common.Destroyable
import mobi.renreria.sdk.internal.core.ad.source.AdUnitRevenueInfo
import mobi.renreria.sdk.internal.core.api.config.BidAdNetwork

internal class ExternalBidRewardedAdSourceImpl<T : Destroyable>(
    private val placementId: Int,
    private val placementName: String,
    private val country: String,
    private val activity: Activity,
    private val factories: Map<BidAdNetwork, ExternalBidRewardedInterstitialFactory>,
    private val externalBidderId: String,
    private val externalBidderNetwork: BidAdNetwork,
    private val createBidAd: suspend (
        externalBidderId: String,
        network: BidAdNetwork,
        internalNetwork: BidAdNetwork,
        ad: ExternalBidRewardedInterstitial,
        adUnitRevenueInfo: AdUnitRevenueInfo,
    ) -> T,
) : BidAdSource<T> {
    override suspend fun fetchBid(): PricedBidAd<T>? {
        val factory = factories[externalBidderNetwork]
        // A missing factory for the network and a null from create both end the call with null,
        // before any bid request is made.
        val ad = factory?.create(
            activity, externalBidderId, emptyMap()
        ) ?: return null
        // Wait up to 2.5 seconds for the first non-null bid status
        val bidStatus = withTimeoutOrNull(2500L) {
            // The first status that is not null ends the wait; on timeout the block yields null,
            // which takes the else branch.
            ad.requestBid().hasBid.first { it != null }
        }
        // The bid's price appears twice: once as the PricedBidAd price and again in the revenue
        // info built inside the block.
        return if (bidStatus is ExternalBidStatus.ExternalBid) PricedBidAd(bidStatus.priceMicroDollars) {
            // The network name reported by the bid is passed as internalNetwork, alongside the
            // bidder's own configured network.
            createBidAd(
                externalBidderId,
                externalBidderNetwork,
                bidStatus.networkName,
                ad,
                AdUnitRevenueInfo(
                    placementId = placementId,
                    placementName = placementName,
                    adUnitName = "Not available for bidding",
                    adUnitPriority = null,
                    priceMicroDollars = bidStatus.priceMicroDollars,
                    precision = null,
                    country = country,
                )
            )
        }
        else {
            // A timeout or any non-bid status leaves this ad unused here, so it is destroyed
            // before returning null.
            ad.destroy()
            RenreriaLogger.info("==dev==", "rewarded bid is null ${Thread.currentThread().name}")
            return null
        }
    }
}

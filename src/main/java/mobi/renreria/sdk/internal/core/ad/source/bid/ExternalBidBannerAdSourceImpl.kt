/*
 * Requests a banner bid from one external bidder and returns it with its price if a priced bid
 * arrives in time. fetchBid picks the adapter factory for the configured network and creates an
 * adapter from the stored activity and container. It then waits for the adapter's first non-null
 * bid status. On a bid, it wraps the price in a PricedBidAd whose block later builds the ad
 * through createBidAd. Otherwise it destroys the adapter.
 */
package mobi.renreria.sdk.internal.core.ad.source.bid

import android.app.Activity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import mobi.renreria.sdk.internal.RenreriaLogger
import mobi.renreria.sdk.internal.adapter.BannerContainer
import mobi.renreria.sdk.internal.adapter.ExternalBidBanner
import mobi.renreria.sdk.internal.adapter.ExternalBidBannerFactory
import mobi.renreria.sdk.internal.adapter.ExternalBidStatus
import mobi.renreria.sdk.internal.common.Destroyable
import mobi.renreria.sdk.internal.core.ad.source.AdUnitRevenueInfo
import mobi.renreria.sdk.internal.core.api.config.BidAdNetwork

/**
 * Bid: [BidAdSource] that requests a banner bid from an external bidder through its adapter factory.
 */
internal class ExternalBidBannerAdSourceImpl<T : Destroyable>(
    private val bannerContainer: BannerContainer,
    private val placementId: Int,
    private val placementName: String,
    private val country: String,
    private val activity: Activity,
    private val factories: Map<BidAdNetwork, ExternalBidBannerFactory>,
    private val externalBidderId: String,
    private val externalBidderNetwork: BidAdNetwork,
    private val createBidAd: suspend (
        bidderId: String,
        bidderNetwork: BidAdNetwork,
        bidSourceNetworkName: BidAdNetwork,
        ad: ExternalBidBanner,
        fetchInfo: AdUnitRevenueInfo,
    ) -> T,
) : BidAdSource<T> {
    /**
     * Returns null when no factory is registered for the network, the factory yields no adapter,
     * the wait times out, or the status is not an ExternalBid.
     */
    override suspend fun fetchBid(): PricedBidAd<T>? {
        // Look up the adapters registry.
        val factory = factories[externalBidderNetwork]
            ?: return null

        // The extra parameters map passed to the adapter is always empty here.
        val adapter: ExternalBidBanner = factory.create(activity, bannerContainer, externalBidderId, emptyMap())
            ?: return null

        // Wait for the first non-null bid status, giving up after 2.5 seconds.
        val result = withTimeoutOrNull(2500L) {
            // first suspends until a non-null status is emitted. The timeout cancels it and leaves
            // result null.
            adapter.requestBid().hasBid.first { it != null }
        }
        // A timeout (null) and any non-bid status both fall to the else branch.
        if (result is ExternalBidStatus.ExternalBid) {
            // Wrap the price with a deferred creation of the ad.
            return PricedBidAd(result.priceMicroDollars) {
                // createBidAd runs only if the PricedBidAd block is invoked. The adapter is not
                // destroyed on this path, and the revenue info carries no priority or precision.
                createBidAd(
                    externalBidderId,
                    externalBidderNetwork,
                    result.networkName,
                    adapter,
                    AdUnitRevenueInfo(
                        placementId = placementId,
                        placementName = placementName,
                        adUnitName = "Not available for bidding",
                        adUnitPriority = null,
                        priceMicroDollars = result.priceMicroDollars,
                        precision = null,
                        country = country,
                    )
                )
            }
        } else {
            // Destroyed on every non-bid outcome, including a timeout, since no ad is built from
            // it.
            adapter.destroy() // No bid.
            RenreriaLogger.info("==bidlog==", "banner bid is null ${Thread.currentThread().name}")
        }
        return null
    }
}

/*
 * Requests one interstitial bid from an external bidder and turns a winning bid into a priced ad
 * that is built only on demand. fetchBid picks the factory for externalBidderNetwork, creates the
 * external interstitial for externalBidderId, then waits up to 2500 ms for a non-null bid status.
 * An ExternalBid becomes a PricedBidAd whose closure passes the bidder ids, the winning network,
 * the external ad and a revenue record to the constructor's createBidAd lambda. A timeout or any
 * other status destroys the external ad and yields null.
 */
package mobi.renreria.sdk.internal.core.ad.source.bid

import android.app.Activity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import mobi.renreria.sdk.internal.RenreriaLogger
import mobi.renreria.sdk.internal.adapter.ExternalBidInterstitial
import mobi.renreria.sdk.internal.adapter.ExternalBidInterstitialFactory
import mobi.renreria.sdk.internal.adapter.ExternalBidStatus
import mobi.renreria.sdk.internal.common.Destroyable
import mobi.renreria.sdk.internal.core.ad.source.AdUnitRevenueInfo
import mobi.renreria.sdk.internal.core.api.config.BidAdNetwork

/**
 * T is whatever the injected createBidAd lambda returns, so this class never builds the final ad
 * type itself.
 */
internal class ExternalBidInterstitialAdSourceImpl<T: Destroyable>(
    private val placementId: Int,
    private val placementName: String,
    private val country: String,
    private val activity: Activity,
    private val factories: Map<BidAdNetwork, ExternalBidInterstitialFactory>,
    private val externalBidderId: String,
    private val externalBidderNetwork: BidAdNetwork,
    private val createBidAd: suspend (
        externalBidderId: String,
        externalBidderNetwork: BidAdNetwork,
        adNetwork: BidAdNetwork,
        externalBidInterstitial: ExternalBidInterstitial,
        externalBidRawRevenue: AdUnitRevenueInfo
    ) -> T
): BidAdSource<T> {

    override suspend fun fetchBid(): PricedBidAd<T>? {
        // If no factory is registered for the bidder's network, or the factory returns null, the
        // result is null and nothing needs destroying.
        return factories[externalBidderNetwork]?.let { factory ->
            factory.create(activity, externalBidderId, emptyMap())?.let { externalBidAd ->
                withTimeoutOrNull(2500) {
                    // hasBid's first call suspends until a non-null status arrives, and if none
                    // arrives within 2500 ms the timeout yields null instead.
                    externalBidAd.requestBid().hasBid.first { it != null }
                }.let { _bidStatus ->
                    val bidStatus = _bidStatus as? ExternalBidStatus.ExternalBid
                    // The safe cast makes both a timeout and any status other than ExternalBid
                    // land in the else branch.
                    if (bidStatus != null) {
                        // The price is the bid's priceMicroDollars, for example 1500000 for $1.50.
                        // Building the ad is deferred to createBidAd, so the revenue info and the final
                        // ad are only created if this bid is used.
                        PricedBidAd(
                            priceMicroDollars = bidStatus.priceMicroDollars,
                            createBidAd = {
                                val adNetwork = bidStatus.networkName
                                val externalBidRawRevenue = AdUnitRevenueInfo(
                                    placementId = placementId,
                                    placementName = placementName,
                                    adUnitName = "Not available for bidding",
                                    adUnitPriority = null,
                                    priceMicroDollars = bidStatus.priceMicroDollars,
                                    precision = null,
                                    country = country,
                                )
                                createBidAd(
                                    externalBidderId,
                                    externalBidderNetwork,
                                    adNetwork,
                                    externalBidAd,
                                    externalBidRawRevenue
                                )
                            }
                        )
                    }
                    else {
                        // No PricedBidAd takes ownership of the external ad here, so it is
                        // released before returning.
                        externalBidAd.destroy()
                        RenreriaLogger.info("==jordan==", "interstitial bid is null ${Thread.currentThread().name}")
                        // Null tells the caller that this bidder has no bid.
                        null
                    }
                }
            }
        }
    }
}

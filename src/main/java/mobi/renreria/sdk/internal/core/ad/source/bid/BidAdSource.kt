package mobi.renreria.sdk.internal.core.ad.source.bid

import mobi.renreria.sdk.internal.common.Destroyable

/**
 * Implemented by any object that fetches ads with bid prices.
 */
internal interface BidAdSource<T : Destroyable> {
    /**
     * Fetches a [PricedBidAd] and returns it. Returns null if no bid ad can be retrieved.
     */
    suspend fun fetchBid(): PricedBidAd<T>?
}

/*
 * A bid source whose fetchBid always returns null, so callers never get a bid.
 */
package mobi.renreria.sdk.internal.core.ad.source.bid

import mobi.renreria.sdk.internal.common.Destroyable

internal class NullBidAdSource<T: Destroyable>: BidAdSource<T> {
    override suspend fun fetchBid(): PricedBidAd<T>? {
        return null
    }
}

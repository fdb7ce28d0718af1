/*
 * Requests a banner bid from two sources at once and returns whichever bid BannerImpl.higherBid
 * picks.
 */
package mobi.renreria.sdk.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import mobi.renreria.sdk.internal.core.ad.source.bid.PricedBidAd
import mobi.renreria.sdk.internal.core.ad.suspendable.SuspendableBanner

internal class RequestBidBlock(
    private val bannerImpl: BannerImpl,
) {
    suspend operator fun invoke(
        scope: CoroutineScope,
    ): PricedBidAd<SuspendableBanner>? {
        // Both fetches start in the caller's scope before either is awaited, so the two requests
        // run concurrently.
        val renreriaBidRequestJob =
            scope.async {
                bannerImpl.renreriaBidAdSource.fetchBid()
            }

        val externalBidRequestJob =
            scope.async {
                bannerImpl.externalBidAdSource.fetchBid()
            }

        // The result is ready only after both requests finish, so the call takes as long as the
        // slower one.
        val renreriaBid = renreriaBidRequestJob.await()
        val externalBid = externalBidRequestJob.await()

        return bannerImpl.higherBid(renreriaBid, externalBid)
    }
}

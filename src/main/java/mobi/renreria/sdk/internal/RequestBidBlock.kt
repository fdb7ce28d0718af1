package mobi.renreria.sdk.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import mobi.renreria.sdk.internal.core.ad.source.bid.PricedBidAd

internal class RequestBidBlock(
    private val bannerImpl: BannerImpl,
) {
    suspend operator fun invoke(
        scope: CoroutineScope,
    ): PricedBidAd? {
        // Both bid requests start before either is awaited, so they run concurrently.
        val renreriaBidRequestJob =
            scope.async {
                bannerImpl.renreriaBidSource.fetchBid()
            }

        val externalBidRequestJob =
            scope.async {
                bannerImpl.externalBidSource.fetchBid()
            }

        // Awaiting rethrows a failure from either request; both results are needed before picking.
        val renreriaBid = renreriaBidRequestJob.await()
        val externalBid = externalBidRequestJob.await()

        return bannerImpl.pickBid(renreriaBid, externalBid)
    }
}

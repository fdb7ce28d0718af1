package mobi.renreria.sdk.internal.core.ad.source.bid

import mobi.renreria.sdk.internal.common.Destroyable
import mobi.renreria.sdk.internal.core.api.bid.BidApi
import mobi.renreria.sdk.internal.core.api.bid.BidRequestGenerator

/**
 * Hides BidAdSourceImpl behind the BidAdSource interface. The implementation generates the
 * request, calls the bid API, and uses createBidAd to build the ad from a successful bid.
 */
internal fun <T: Destroyable> createBidAdSource(
    placementId: Int,
    placementName: String,
    country: String,
    generateBidRequest: BidRequestGenerator,
    requestBid: BidApi,
    createBidAd: CreateBidAd<T>
): BidAdSource<T> = BidAdSourceImpl(
    placementId = placementId,
    placementName = placementName,
    country = country,
    generateBidRequest = generateBidRequest,
    requestBid = requestBid,
    createBidAd = createBidAd
)

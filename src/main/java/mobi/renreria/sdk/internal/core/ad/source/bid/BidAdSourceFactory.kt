package mobi.renreria.sdk.internal.core.ad.source.bid

import mobi.renreria.sdk.internal.common.Destroyable
import mobi.renreria.sdk.internal.core.ad.source.AdUnitRevenueInfo
import mobi.renreria.sdk.internal.core.api.bid.BidApi
import mobi.renreria.sdk.internal.core.api.bid.BidRequestGenerator
import mobi.renreria.sdk.internal.core.api.config.BidAdNetwork

/**
 * Builds the ad for a won bid from its transaction (ad) id, bid id, markup, extra params, billing
 * URL, network and revenue info.
 */
internal typealias CreateBidAd<T> = suspend (
    transactionId: String,
    bidId: String,
    adm: String,
    params: Map<String, String>,
    burl: String?,
    adNetwork: BidAdNetwork,
    ilrdAdSourceData: AdUnitRevenueInfo
) -> T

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

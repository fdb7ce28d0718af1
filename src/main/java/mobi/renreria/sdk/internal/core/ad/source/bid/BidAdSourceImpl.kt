/*
 * Asks a bid endpoint for one bid and turns the winner into a priced ad whose object is built by a
 * block. The generator's request goes to the bid API. On success, the first bid of the first seat
 * is taken. On failure, the result is logged and fetchBid returns null. The block passed to
 * PricedBidAd builds revenue info from the placement and price, then hands the bid's fields to
 * createBidAd.
 */
package mobi.renreria.sdk.internal.core.ad.source.bid

import mobi.renreria.sdk.internal.RenreriaLogger
import mobi.renreria.sdk.internal.common.Destroyable
import mobi.renreria.sdk.internal.common.Result
import mobi.renreria.sdk.internal.core.ad.source.AdUnitRevenueInfo
import mobi.renreria.sdk.internal.core.api.bid.BidApi
import mobi.renreria.sdk.internal.core.api.bid.BidRequestGenerator

internal class BidAdSourceImpl<T : Destroyable>(
    private val placementId: Int,
    private val placementName: String,
    private val country: String,
    private val generateBidRequest: BidRequestGenerator,
    private val requestBid: BidApi,
    private val createBidAd: CreateBidAd<T>,
) : BidAdSource<T> {

    override suspend fun fetchBid(): PricedBidAd<T>? {

        val bidRequest = generateBidRequest.buildRequest()
        val bidResponse = requestBid.requestBid(bidRequest)

        // Only the first bid of the first seat counts, and an empty seatBid or bid list leads to
        // null just as a failed request does.
        val bid = when (bidResponse) {
            is Result.Success -> bidResponse.value.seatBid.firstOrNull()?.bid?.firstOrNull()
            is Result.Failure -> {
                RenreriaLogger.info(
                    "RenreriaBidAdSource",
                    "Bid request failed. ${bidResponse.value}"
                )
                null
            }
        } ?: return null

        // A missing price becomes 0, here and in the revenue info, and fetchBid never calls this
        // block itself.
        return PricedBidAd(bid.priceMicroDollars ?: 0) {

            val adSourceData = AdUnitRevenueInfo(
                placementId,
                placementName,
                "Not available for bidding",
                null,
                bid.priceMicroDollars ?: 0,
                null,
                country
            )
            // Null ad id, bid id, markup and params become empty strings, while bUrl and the
            // bidder network pass through unchanged.
            createBidAd(
                bid.adId.orEmpty(),
                bid.id.orEmpty(),
                bid.adm.orEmpty(),
                bid.ext.params.orEmpty(),
                bid.bUrl,
                bid.ext.bidAdNetwork,
                adSourceData
            )
        }
    }
}

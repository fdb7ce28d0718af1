/*
 * Implements BidApi with a fixed, always-successful answer. requestBid returns one seat holding a
 * single bid. The bid's markup is fetched through loadVastMarkup with the injected HTTP client,
 * and its extension names mockVastBidAdNetwork().
 */
package mobi.renreria.sdk.internal.core.api.bid

import io.ktor.client.HttpClient

import mobi.renreria.sdk.internal.core.ortb.model.Bid
import mobi.renreria.sdk.internal.core.ortb.model.BidExt
import mobi.renreria.sdk.internal.core.ortb.model.BidRequest
import mobi.renreria.sdk.internal.core.ortb.model.BidResponse
import mobi.renreria.sdk.internal.core.ortb.model.SeatBid

internal class MockVastBidApiImpl(private val httpClient: HttpClient) : BidApi {

    /**
     * The bidRequest parameter is never read, so every call returns the same ids, bundle and
     * price. Only adm can vary, because loadVastMarkup is called anew on each request.
     */
    override suspend fun requestBid(bidRequest: BidRequest): mobi.renreria.sdk.internal.common.Result<BidResponse, String> {
        return mobi.renreria.sdk.internal.common.Result.Success(
            value = BidResponse(
                id = "vast testing id",
                seatBid = listOf(
                    SeatBid(
                        listOf(
                            Bid(
                                id = "bid object vast testing id",
                                adm = loadVastMarkup(httpClient),
                                adId = "mock_vast_ad_id",
                                aDomain = emptyList(),
                                bundle = "mock bundle",
                                null,
                                ext = BidExt(mockVastBidAdNetwork(), null),
                                priceMicroDollars = Long.MAX_VALUE
                            )
                        )
                    )
                )
            )
        )
    }
}

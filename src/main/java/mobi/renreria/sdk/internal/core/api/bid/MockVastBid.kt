package mobi.renreria.sdk.internal.core.api.bid

import io.ktor.client.HttpClient
import io.ktor.client.request.get

import mobi.renreria.sdk.BuildConfig
import mobi.renreria.sdk.internal.core.api.config.BidAdNetwork
import mobi.renreria.sdk.internal.core.api.config.toBidAdNetwork

/**
 * Bidder name of the mock VAST test bidder. It is not one of the known bid networks, so it is
 * kept as a Dynamic network and served by the house VAST factories.
 */
private const val MOCK_VAST_ADAPTER_NAME = "MockVast"

/**
 * The mock VAST document is served beside the auction endpoint, so it follows that URL's setting.
 */
private val mockVastMarkupUrl get() = "${BuildConfig.AUCTION_API_URL}/mock-vast"

/**
 * The bid network key of the mock VAST test bidder, used both for its bids and for its factories.
 */
internal fun mockVastBidAdNetwork(): BidAdNetwork = MOCK_VAST_ADAPTER_NAME.toBidAdNetwork()

/**
 * GETs the mock VAST document as text; a failure escapes as an exception.
 */
internal suspend fun loadVastMarkup(httpClient: HttpClient): String = httpClient.get(mockVastMarkupUrl)

package mobi.renreria.sdk.internal.core.api.bid

import io.ktor.client.HttpClient

import mobi.renreria.sdk.BuildConfig
import mobi.renreria.sdk.internal.common.Result
import mobi.renreria.sdk.internal.common.service.ConnectionStatusService
import mobi.renreria.sdk.internal.core.api.postForResult
import mobi.renreria.sdk.internal.core.ortb.model.BidRequest
import mobi.renreria.sdk.internal.core.ortb.model.BidResponse

/**
 * Posts the bid request to the auction endpoint and reads the bid response, within
 * requestTimeoutMillis. Being offline, a non-2xx answer or any exception gives a Failure.
 */
internal class BidApiImpl(
    private val apiKey: String,
    private val accessKey: String,
    private val requestTimeoutMillis: Long,
    private val httpClient: HttpClient,
    private val connectionStatusService: ConnectionStatusService,
) : BidApi {

    /**
     * Unlike the config call, this passes requestTimeoutMillis, so a slow auction ends as a
     * Failure instead of holding the load; the URL is fixed per build.
     */
    override suspend fun requestBid(bidRequest: BidRequest): Result<BidResponse, String> =
        httpClient.postForResult(
            url = BuildConfig.AUCTION_API_URL,
            apiKey = apiKey,
            accessKey = accessKey,
            body = bidRequest,
            connectionStatusService = connectionStatusService,
            requestTimeoutMillis = requestTimeoutMillis,
        )
}

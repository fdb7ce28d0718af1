/*
 * Builds a BidApi backed by BidApiImpl. The keys and timeout are passed straight through. The HTTP
 * client and connection status service come from AppServiceLocator unless the caller supplies its
 * own.
 */
package mobi.renreria.sdk.internal.core.api.bid

import io.ktor.client.HttpClient

import mobi.renreria.sdk.internal.common.AppServiceLocator
import mobi.renreria.sdk.internal.common.service.ConnectionStatusService

internal object BidApiFactory {
    fun create(
        apiKey: String,
        accessKey: String,
        requestTimeoutMillis: Long,
        httpClient: HttpClient = AppServiceLocator.httpClient,
        connectionStatusService: ConnectionStatusService = AppServiceLocator.connectionStatusService,
    ): BidApi = BidApiImpl(
        apiKey = apiKey,
        accessKey = accessKey,
        requestTimeoutMillis = requestTimeoutMillis,
        httpClient = httpClient,
        connectionStatusService = connectionStatusService,
    )
}

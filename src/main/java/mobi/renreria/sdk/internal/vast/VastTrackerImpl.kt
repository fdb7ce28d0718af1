/*
 * Sends VAST tracking pings: each URL has its macros filled in and is then requested with an HTTP
 * GET. track returns at once; a background coroutine waits on the connection service and then
 * sends the URLs one by one in list order.
 */
package mobi.renreria.sdk.internal.vast

import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mobi.renreria.sdk.internal.common.AppServiceLocator
import mobi.renreria.sdk.internal.common.service.ConnectionStatusService
import mobi.renreria.sdk.internal.vast.model.VastError

internal class VastTrackerImpl(
    private val httpClient: HttpClient = AppServiceLocator.httpClient,
    private val connectionStatusService: ConnectionStatusService = AppServiceLocator.connectionStatusService
) : VastTracker {

    /**
     * Nothing here cancels this scope, so launched pings keep running after track returns.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    override fun track(
        urls: List<String>,
        error: VastError?,
        contentPlayHead: Int?,
        assetUri: String?
    ) {
        // Taken once per call, so every URL in this batch shares one cache-busting value.
        val cacheBusting = TrackingMacros.cacheBusting()
        scope.launch(Dispatchers.IO) {
            // Suspends the whole batch until the connection service lets it continue.
            connectionStatusService.awaitConnection()
            for (url in urls) {
                // A failure on one URL is swallowed and the loop goes on to the next.
                try {
                    val resolvedUrl = TrackingMacros.resolveUrl(
                        url = url,
                        errorCode = error?.code,
                        contentPlayHeadMs = contentPlayHead,
                        assetUri = assetUri,
                        cacheBusting = cacheBusting
                    )
                    // The response is ignored; only issuing the request matters.
                    httpClient.get<HttpResponse>(resolvedUrl)
                } catch (e: Exception) {
                    // Tracking failures are ignored
                }
            }
        }
    }
}

/*
 * Turns the SDK's internal reporting events into wire models and posts each one as JSON to its own
 * endpoint under a base URL from the build config. Each public sender copies the event's country
 * and converts its device (with privacy and creation time), publisher, placement, SDK, session and
 * user parts. It then hands the model to sendEvent, which runs the POST on the IO dispatcher with
 * a five-second timeout. All senders share the URL fields and one HTTP client read from the
 * service locator, and they keep no other state between calls.
 */
package mobi.renreria.sdk.internal.core.reporting.api

import io.ktor.client.HttpClient
import io.ktor.client.request.post
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mobi.renreria.sdk.BuildConfig
import mobi.renreria.sdk.internal.common.AppServiceLocator
import mobi.renreria.sdk.internal.common.formatToDCRDateTime
import mobi.renreria.sdk.internal.common.requestTimeoutMillis
import mobi.renreria.sdk.internal.core.reporting.AdRequestEvent2
import mobi.renreria.sdk.internal.core.reporting.AdResponseEvent2
import mobi.renreria.sdk.internal.core.reporting.ClickEvent2
import mobi.renreria.sdk.internal.core.reporting.ImpressionEvent2
import mobi.renreria.sdk.internal.core.reporting.NetworkRequestEvent2
import mobi.renreria.sdk.internal.core.reporting.NetworkResponseEvent2
import mobi.renreria.sdk.internal.core.reporting.SessionEvent2
import mobi.renreria.sdk.internal.core.reporting.SessionStartEvent2
import mobi.renreria.sdk.internal.core.reporting.VideoCompletionEvent2

/**
 * As a Kotlin object this is a single instance, and its properties, including the base URL and the
 * client, are read once on first access.
 */
internal object AdEventApiImpl : EventSink {
    /**
     * 5,000 ms, applied per request in sendEvent. The imported helper has the same name, but at
     * its use the call syntax resolves to the helper, which receives this constant as its
     * argument.
     */
    private const val requestTimeoutMillis = 5_000L

    /**
     * Every endpoint below is this base plus a fixed path, so for the clicks URL the result is the
     * base followed by "/clicks".
     */
    private val baseUrl = BuildConfig.DCR_API_URL
    private val impressionsUrl = "$baseUrl/impressions"
    private val sessionsUrl = "$baseUrl/sessions"
    private val sessionStartsUrl = "$baseUrl/starts"
    private val adRequestsUrl = "$baseUrl/adrequests"
    private val adResponsesUrl = "$baseUrl/adresponses"
    private val networkRequestsUrl = "$baseUrl/netrequests"
    private val networkResponsesUrl = "$baseUrl/netresponses"
    private val clicksUrl = "$baseUrl/clicks"
    /**
     * Video completion events go to this path, which is separate from the impressions path even
     * though both send the same wire model.
     */
    private val video100sUrl = "$baseUrl/video100s"

    /**
     * Captured at initialization, so replacing the locator's client later does not affect this
     * object.
     */
    private val httpClient = AppServiceLocator.httpClient

    override suspend fun sendAdRequest(adRequestEvent: AdRequestEvent2): Boolean {
        // The no-value model carries only the type, the country and the converted context parts,
        // with no latency or price.
        val event = GenericNoValueEvent(
            EventType.AdRequest,
            adRequestEvent.country,
            adRequestEvent.device.toDevice(adRequestEvent.privacy, adRequestEvent.createdUtc),
            adRequestEvent.publisher.toPublisher(),
            adRequestEvent.placement.toPlacement(),
            adRequestEvent.sdk.toSdk(),
            adRequestEvent.session.toSession(),
            adRequestEvent.user.toUser())

        // The result is passed through as is: true means the server answered 200 or 204.
        return sendEvent(httpClient, adRequestsUrl, event)
    }

    override suspend fun sendAdResponse(adResponseEvent: AdResponseEvent2): Boolean {
        // Unlike the no-value events, the numeric value comes before the country in this constructor.
        val event = GenericIntValueEvent(
            EventType.AdResponse,
            adResponseEvent.latencyMillis,
            adResponseEvent.country,
            adResponseEvent.device.toDevice(adResponseEvent.privacy, adResponseEvent.createdUtc),
            adResponseEvent.publisher.toPublisher(),
            adResponseEvent.placement.toPlacement(),
            adResponseEvent.sdk.toSdk(),
            adResponseEvent.session.toSession(),
            adResponseEvent.user.toUser())

        return sendEvent(httpClient, adResponsesUrl, event)
    }

    override suspend fun sendNetworkRequest(networkRequestEvent: NetworkRequestEvent2): Boolean {
        // Same shape as the ad request event; only the event type and the target URL differ.
        val event = GenericNoValueEvent(
            EventType.NetworkRequest,
            networkRequestEvent.country,
            networkRequestEvent.device.toDevice(networkRequestEvent.privacy, networkRequestEvent.createdUtc),
            networkRequestEvent.publisher.toPublisher(),
            networkRequestEvent.placement.toPlacement(),
            networkRequestEvent.sdk.toSdk(),
            networkRequestEvent.session.toSession(),
            networkRequestEvent.user.toUser())

        return sendEvent(httpClient, networkRequestsUrl, event)
    }

    override suspend fun sendNetworkResponse(networkResponseEvent: NetworkResponseEvent2): Boolean {
        // This wire model takes both latency and price before the country, unlike the other
        // senders.
        val event = NetworkResponseEvent(
            EventType.NetworkResponse,
            networkResponseEvent.latencyMillis,
            networkResponseEvent.priceMicroDollars,
            networkResponseEvent.country,
            networkResponseEvent.device.toDevice(networkResponseEvent.privacy, networkResponseEvent.createdUtc),
            networkResponseEvent.publisher.toPublisher(),
            networkResponseEvent.placement.toPlacement(),
            networkResponseEvent.sdk.toSdk(),
            networkResponseEvent.session.toSession(),
            networkResponseEvent.user.toUser())

        return sendEvent(httpClient, networkResponsesUrl, event)
    }

    override suspend fun sendImpression(impressionEvent: ImpressionEvent2): Boolean {
        // The price in micro-dollars fills the model's single numeric slot, the same slot that
        // carries latency for ad responses.
        val event = GenericIntValueEvent(
            EventType.Impression,
            impressionEvent.priceMicroDollars,
            impressionEvent.country,
            impressionEvent.device.toDevice(impressionEvent.privacy, impressionEvent.createdUtc),
            impressionEvent.publisher.toPublisher(),
            impressionEvent.placement.toPlacement(),
            impressionEvent.sdk.toSdk(),
            impressionEvent.session.toSession(),
            impressionEvent.user.toUser())

        return sendEvent(httpClient, impressionsUrl, event)
    }

    override suspend fun sendVideoCompletion(videoCompletionEvent: VideoCompletionEvent2): Boolean {
        // Reuses the impression model with the VideoCompletion type, so the server tells the two
        // apart by type and URL.
        val event = GenericIntValueEvent(
            EventType.VideoCompletion,
            videoCompletionEvent.priceMicroDollars,
            videoCompletionEvent.country,
            videoCompletionEvent.device.toDevice(videoCompletionEvent.privacy, videoCompletionEvent.createdUtc),
            videoCompletionEvent.publisher.toPublisher(),
            videoCompletionEvent.placement.toPlacement(),
            videoCompletionEvent.sdk.toSdk(),
            videoCompletionEvent.session.toSession(),
            videoCompletionEvent.user.toUser())

        return sendEvent(httpClient, video100sUrl, event)
    }

    override suspend fun sendClick(clickEvent: ClickEvent2): Boolean {
        val event = GenericNoValueEvent(
            EventType.Click,
            clickEvent.country,
            clickEvent.device.toDevice(clickEvent.privacy, clickEvent.createdUtc),
            clickEvent.publisher.toPublisher(),
            clickEvent.placement.toPlacement(),
            clickEvent.sdk.toSdk(),
            clickEvent.session.toSession(),
            clickEvent.user.toUser())

        return sendEvent(httpClient, clicksUrl, event)
    }

    override suspend fun sendSession(sessionEvent: SessionEvent2): Boolean {
        // The end time is derived as start plus duration times 1000. For example, a start of
        // 1,000,000 ms and a duration of 30 s give 1,030,000 ms. Both times are formatted by
        // formatToDCRDateTime, and no placement is sent.
        val event = SessionEvent(
            EventType.Session,
            sessionEvent.session.id,
            formatToDCRDateTime(sessionEvent.session.startedUtcMillis),
            formatToDCRDateTime(sessionEvent.session.startedUtcMillis + sessionEvent.sessionDurationSeconds * 1000),
            sessionEvent.country,
            sessionEvent.device.toDevice(sessionEvent.privacy, sessionEvent.createdUtc),
            sessionEvent.publisher.toPublisher(),
            sessionEvent.sdk.toSdk(),
            sessionEvent.user.toUser())

        return sendEvent(httpClient, sessionsUrl, event)
    }

    override suspend fun sendSessionStart(sessionStartEvent: SessionStartEvent2): Boolean {
        // Session starts carry neither a session object nor a session id, only the device,
        // publisher, SDK and user data.
        val event = SessionStartEvent(
            EventType.SessionStart,
            sessionStartEvent.country,
            sessionStartEvent.device.toDevice(sessionStartEvent.privacy, sessionStartEvent.createdUtc),
            sessionStartEvent.publisher.toPublisher(),
            sessionStartEvent.sdk.toSdk(),
            sessionStartEvent.user.toUser())

        return sendEvent(httpClient, sessionStartsUrl, event)
    }

    // Posts the event as JSON; only 200 and 204 count as delivered, any failure yields false.
    private suspend fun sendEvent(client: HttpClient, url: String, event: Any): Boolean {
        // Any Exception raised while building, sending or reading the request, including a
        // timeout, is caught below and becomes false, so callers never see a throw from here.
        return try {
            // The inner return exits the function with withContext's result. The network call runs
            // on the IO dispatcher regardless of the caller's dispatcher.
            return withContext(Dispatchers.IO) {
                // Asking for the raw HttpResponse lets the status code be checked here instead of
                // deserializing a body.
                val response = client.post<HttpResponse>(url) {
                    requestTimeoutMillis(requestTimeoutMillis)
                    contentType(ContentType.Application.Json)
                    // The wire model object is set as the body as is, and turning it into JSON
                    // depends on how the shared client is configured.
                    body = event
                }
                with(response.status){
                    // Only these two codes count as delivered, so other success codes such as 201
                    // or 202 still return false.
                    if(this == HttpStatusCode.OK || this == HttpStatusCode.NoContent) {
                        return@withContext true
                    } else {
                        return@withContext false
                    }
                }
            }
        } catch (e: Exception) {
            // Any caught failure counts as not delivered. No retry happens here, so retrying is
            // left to the caller.
            false
        }
    }
}

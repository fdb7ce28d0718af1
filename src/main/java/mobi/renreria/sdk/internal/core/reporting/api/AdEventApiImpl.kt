package mobi.renreria.sdk.internal.core.reporting.api

import io.ktor.client.HttpClient
import io.ktor.client.request.post
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mobi.renreria.sdk.internal.common.AppServiceLocator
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
 * A single process-wide sink. Each send maps an internal event into its wire model and posts it to
 * that event type's own endpoint, returning whether delivery was confirmed.
 */
internal object AdEventApiImpl : EventSink {
    private const val requestTimeoutMillis = 5_000L

    private const val baseUrl = "https://tracker.adsdk.example/t"
    /**
     * Every endpoint shares the base path, so changing it moves all event types together.
     */
    private const val impressionsUrl = "$baseUrl/impressions"
    private const val sessionsUrl = "$baseUrl/sessions"
    private const val sessionStartsUrl = "$baseUrl/starts"
    private const val adRequestsUrl = "$baseUrl/adrequests"
    private const val adResponsesUrl = "$baseUrl/adresponses"
    private const val networkRequestsUrl = "$baseUrl/netrequests"
    private const val networkResponsesUrl = "$baseUrl/netresponses"
    private const val clicksUrl = "$baseUrl/clicks"
    private const val video100sUrl = "$baseUrl/video100s"

    /**
     * Read once when the object is first used; a client swapped in the locator later is not picked
     * up here.
     */
    private val httpClient = AppServiceLocator.httpClient

    override suspend fun sendAdRequest(adRequestEvent: AdRequestEvent2): Boolean {
        // Requests, network requests and clicks share the no-value shape and differ only in event
        // type and endpoint.
        val event = GenericNoValueEvent(
            EventType.AdRequest,
            adRequestEvent.id,
            adRequestEvent.deviceModel.toDevice(adRequestEvent.osVersion, adRequestEvent.timestamp),
            adRequestEvent.placement.toPlacement(),
            adRequestEvent.publisher.toPublisher(),
            adRequestEvent.sdk.toSdk(),
            adRequestEvent.session.toSession(),
            adRequestEvent.user.toUser())

        return sendEvent(httpClient, adRequestsUrl, event)
    }

    override suspend fun sendAdResponse(adResponseEvent: AdResponseEvent2): Boolean {
        // Unlike the no-value events, the numeric value comes before the id in this constructor.
        val event = GenericIntValueEvent(
            EventType.AdResponse,
            adResponseEvent.value,
            adResponseEvent.id,
            adResponseEvent.deviceModel.toDevice(adResponseEvent.osVersion, adResponseEvent.timestamp),
            adResponseEvent.placement.toPlacement(),
            adResponseEvent.publisher.toPublisher(),
            adResponseEvent.sdk.toSdk(),
            adResponseEvent.session.toSession(),
            adResponseEvent.user.toUser())

        return sendEvent(httpClient, adResponsesUrl, event)
    }

    override suspend fun sendNetworkRequest(networkRequestEvent: NetworkRequestEvent2): Boolean {
        val event = GenericNoValueEvent(
            EventType.NetworkRequest,
            networkRequestEvent.id,
            networkRequestEvent.deviceModel.toDevice(networkRequestEvent.osVersion, networkRequestEvent.timestamp),
            networkRequestEvent.placement.toPlacement(),
            networkRequestEvent.publisher.toPublisher(),
            networkRequestEvent.sdk.toSdk(),
            networkRequestEvent.session.toSession(),
            networkRequestEvent.user.toUser())

        return sendEvent(httpClient, networkRequestsUrl, event)
    }

    override suspend fun sendNetworkResponse(networkResponseEvent: NetworkResponseEvent2): Boolean {
        // This wire model takes latency, price and country and no event id, unlike the other
        // senders.
        val event = NetworkResponseEvent(
            EventType.NetworkResponse,
            networkResponseEvent.latency,
            networkResponseEvent.price,
            networkResponseEvent.country,
            networkResponseEvent.deviceModel.toDevice(networkResponseEvent.osVersion, networkResponseEvent.timestamp),
            networkResponseEvent.placement.toPlacement(),
            networkResponseEvent.publisher.toPublisher(),
            networkResponseEvent.sdk.toSdk(),
            networkResponseEvent.session.toSession(),
            networkResponseEvent.user.toUser())

        return sendEvent(httpClient, networkResponsesUrl, event)
    }

    override suspend fun sendImpression(impressionEvent: ImpressionEvent2): Boolean {
        val event = GenericIntValueEvent(
            EventType.Impression,
            impressionEvent.value,
            impressionEvent.id,
            impressionEvent.deviceModel.toDevice(impressionEvent.osVersion, impressionEvent.timestamp),
            impressionEvent.placement.toPlacement(),
            impressionEvent.publisher.toPublisher(),
            impressionEvent.sdk.toSdk(),
            impressionEvent.session.toSession(),
            impressionEvent.user.toUser())

        return sendEvent(httpClient, impressionsUrl, event)
    }

    override suspend fun sendVideoCompletion(videoCompletionEvent: VideoCompletionEvent2): Boolean {
        val event = GenericIntValueEvent(
            EventType.VideoCompletion,
            videoCompletionEvent.value,
            videoCompletionEvent.id,
            videoCompletionEvent.deviceModel.toDevice(videoCompletionEvent.osVersion, videoCompletionEvent.timestamp),
            videoCompletionEvent.placement.toPlacement(),
            videoCompletionEvent.publisher.toPublisher(),
            videoCompletionEvent.sdk.toSdk(),
            videoCompletionEvent.session.toSession(),
            videoCompletionEvent.user.toUser())

        // Video completions are posted to the video100s endpoint.
        return sendEvent(httpClient, video100sUrl, event)
    }

    override suspend fun sendClick(clickEvent: ClickEvent2): Boolean {
        val event = GenericNoValueEvent(
            EventType.Click,
            clickEvent.id,
            clickEvent.deviceModel.toDevice(clickEvent.osVersion, clickEvent.timestamp),
            clickEvent.placement.toPlacement(),
            clickEvent.publisher.toPublisher(),
            clickEvent.sdk.toSdk(),
            clickEvent.session.toSession(),
            clickEvent.user.toUser())

        return sendEvent(httpClient, clicksUrl, event)
    }

    override suspend fun sendSession(sessionEvent: SessionEvent2): Boolean {
        // The session model gets the session id and its start and end times as separate fields
        // rather than a mapped session object.
        val event = SessionEvent(
            EventType.Session,
            sessionEvent.sessionId,
            sessionEvent.startedAt,
            sessionEvent.endedAt,
            sessionEvent.id,
            sessionEvent.deviceModel.toDevice(sessionEvent.osVersion, sessionEvent.timestamp),
            sessionEvent.placement.toPlacement(),
            sessionEvent.publisher.toPublisher(),
            sessionEvent.sdk.toSdk(),
            sessionEvent.user.toUser())

        return sendEvent(httpClient, sessionsUrl, event)
    }

    override suspend fun sendSessionStart(sessionStartEvent: SessionStartEvent2): Boolean {
        // Session starts carry neither a session object nor a session id, only the device,
        // placement, publisher, SDK and user data.
        val event = SessionStartEvent(
            EventType.SessionStart,
            sessionStartEvent.id,
            sessionStartEvent.deviceModel.toDevice(sessionStartEvent.osVersion, sessionStartEvent.timestamp),
            sessionStartEvent.placement.toPlacement(),
            sessionStartEvent.publisher.toPublisher(),
            sessionStartEvent.sdk.toSdk(),
            sessionStartEvent.user.toUser())

        return sendEvent(httpClient, sessionStartsUrl, event)
    }

    // Posts the event as JSON; only 200 and 204 count as delivered, any failure yields false.
    private suspend fun sendEvent(client: HttpClient, url: String, event: Any): Boolean {
        return try {
            // Network work and body serialization run on the IO dispatcher, so callers may invoke
            // the senders from the main thread; the suspend call still waits for the outcome.
            return withContext(Dispatchers.IO) {
                val response = client.post<HttpResponse>(url) {
                    // The call resolves to the imported request builder extension, while the
                    // argument is this object's private constant, so every tracking post is capped
                    // at 5 seconds regardless of any shared default.
                    requestTimeoutMillis(requestTimeoutMillis)
                    contentType(ContentType.Application.Json)
                    // The event is typed as Any, so its runtime class must be something the
                    // client's configured JSON serializer can encode; otherwise the throw lands in
                    // the catch below and the send returns false.
                    body = event
                }
                with(response.status){
                    // Only these two codes count; other 2xx responses such as 201 or 202 are
                    // reported as not delivered.
                    if(this == HttpStatusCode.OK || this == HttpStatusCode.NoContent) {
                        return@withContext true
                    } else {
                        return@withContext false
                    }
                }
            }
        } catch (e: Exception) {
            false
        }
    }
}

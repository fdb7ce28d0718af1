/*
 * Defines the delivery contract for reporting events, with one suspend method per event type. Each
 * method takes the matching event object and returns a Boolean to the caller. Because every method
 * suspends, it can only be called from a coroutine or another suspend function.
 */
package mobi.renreria.sdk.internal.core.reporting.api

import mobi.renreria.sdk.internal.core.reporting.AdRequestEvent2
import mobi.renreria.sdk.internal.core.reporting.AdResponseEvent2
import mobi.renreria.sdk.internal.core.reporting.ClickEvent2
import mobi.renreria.sdk.internal.core.reporting.ImpressionEvent2
import mobi.renreria.sdk.internal.core.reporting.NetworkRequestEvent2
import mobi.renreria.sdk.internal.core.reporting.NetworkResponseEvent2
import mobi.renreria.sdk.internal.core.reporting.SessionEvent2
import mobi.renreria.sdk.internal.core.reporting.SessionStartEvent2
import mobi.renreria.sdk.internal.core.reporting.VideoCompletionEvent2

interface EventSink {
    suspend fun sendSessionStart(event: SessionStartEvent2): Boolean
    suspend fun sendAdRequest(event: AdRequestEvent2): Boolean
    suspend fun sendAdResponse(event: AdResponseEvent2): Boolean
    suspend fun sendSession(event: SessionEvent2): Boolean
    suspend fun sendClick(event: ClickEvent2): Boolean
    suspend fun sendImpression(event: ImpressionEvent2): Boolean
    suspend fun sendVideoCompletion(event: VideoCompletionEvent2): Boolean

    /**
     * Network request and response events have their own send methods, separate from the ad and
     * session events above.
     */
    suspend fun sendNetworkRequest(event: NetworkRequestEvent2): Boolean
    suspend fun sendNetworkResponse(event: NetworkResponseEvent2): Boolean
}

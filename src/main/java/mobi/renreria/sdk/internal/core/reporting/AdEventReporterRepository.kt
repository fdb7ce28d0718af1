/*
 * Generic store for queued reporting events, keyed by an id type T that the implementation
 * chooses. Each event kind has a save, a get that returns one stored event paired with its id or
 * null when none is stored, and a delete by that id. The pairing lets a caller delete exactly the
 * event it read. Sessions are kept apart, under string ids: they are saved, closed with a
 * duration, counted for impressions, and read back once closed.
 */
package mobi.renreria.sdk.internal.core.reporting

interface AdEventReporterRepository<T> {
    /**
     * A null result means no session start is stored. The paired id is the value
     * deleteSessionStart takes.
     */
    suspend fun getSessionStart(): Pair<T, SessionStartEvent2>?
    suspend fun deleteSessionStart(id: T)
    suspend fun saveSessionStart(sessionStartEvent: SessionStartEvent2)
    suspend fun getAdRequest(): Pair<T, AdRequestEvent2>?
    suspend fun deleteAdRequest(id: T)
    suspend fun saveAdRequest(adRequestEvent: AdRequestEvent2)
    suspend fun getAdResponse(): Pair<T, AdResponseEvent2>?
    suspend fun deleteAdResponse(id: T)
    suspend fun saveAdResponse(adResponseEvent: AdResponseEvent2)
    suspend fun getNetworkRequest(): Pair<T, NetworkRequestEvent2>?
    suspend fun deleteNetworkRequest(id: T)
    suspend fun saveNetworkRequest(networkRequestEvent: NetworkRequestEvent2)
    suspend fun getNetworkResponse(): Pair<T, NetworkResponseEvent2>?
    suspend fun deleteNetworkResponse(id: T)
    suspend fun saveNetworkResponse(networkResponseEvent: NetworkResponseEvent2)
    suspend fun getImpression(): Pair<T, ImpressionEvent2>?
    suspend fun deleteImpression(id: T)
    suspend fun saveImpression(impressionEvent: ImpressionEvent2)
    suspend fun getClick(): Pair<T, ClickEvent2>?
    suspend fun deleteClick(id: T)
    suspend fun saveClick(clickEvent: ClickEvent2)
    suspend fun getVideoCompletion(): Pair<T, VideoCompletionEvent2>?
    suspend fun deleteVideoCompletion(id: T)
    suspend fun saveVideoCompletion(videoCompletionEvent: VideoCompletionEvent2)
    suspend fun closeSessionIfOpen(sessionId: String, durationSeconds: Long)
    suspend fun incrementSessionImpressions(sessionId: String, cpmMicroDollars: Long)
    suspend fun getLatestClosedSession(): Pair<String, SessionEvent2>?
    suspend fun deleteSession(sessionId: String)
    suspend fun saveSessionEvent(sessionId: String, sessionEvent: SessionEvent2)
}

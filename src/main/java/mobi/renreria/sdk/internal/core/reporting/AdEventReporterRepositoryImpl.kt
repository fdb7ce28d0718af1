/*
 * Stores ad-reporting events in the local database and reads them back one at a time, converting
 * between the reporting models (the types ending in 2) and the database entities. Each save method
 * turns the model's nested parts into entities with toEntity() and inserts a row through that
 * event's DAO. Each get method asks the DAO for its latest row, converts it back with toModel(),
 * and pairs it with the row's Int id. Each delete method removes a row by that id, so a get
 * followed by a delete removes exactly the row that was read. Session rows differ: they are keyed
 * by a String that the caller supplies, updated in place, and read back only once closed.
 */
package mobi.renreria.sdk.internal.core.reporting

import mobi.renreria.sdk.internal.common.AppServiceLocator
import mobi.renreria.sdk.internal.common.db.AdRequestEvent
import mobi.renreria.sdk.internal.common.db.AdResponseEvent
import mobi.renreria.sdk.internal.common.db.ClickEvent
import mobi.renreria.sdk.internal.common.db.ImpressionEvent
import mobi.renreria.sdk.internal.common.db.NetworkRequestEvent
import mobi.renreria.sdk.internal.common.db.NetworkResponseEvent
import mobi.renreria.sdk.internal.common.db.SessionEvent
import mobi.renreria.sdk.internal.common.db.SessionStartEvent
import mobi.renreria.sdk.internal.common.db.VideoCompletionEvent

/**
 * A singleton, so every caller shares one instance and one database handle. The type argument Int
 * is the id type that the event get methods return and the delete methods accept; session rows use
 * String keys instead.
 */
internal object AdEventReporterRepositoryImpl : AdEventReporterRepository<Int> {

    /**
     * Read once, when the object is first initialized, and reused from then on, so
     * AppServiceLocator must be able to supply renreriaDb before any method here is first called.
     */
    private val database = AppServiceLocator.renreriaDb

    override suspend fun saveAdRequest(adRequestEvent: AdRequestEvent2) {
        // The arguments are positional, so their order must match the AdRequestEvent constructor;
        // swapping two neighbours of the same type would still compile. No id is passed, so the
        // entity's own default for id applies, and getAdRequest later reports the stored id.
        database.adRequestEventDao().insert(
            AdRequestEvent(
                adRequestEvent.publisher.toEntity(),
                adRequestEvent.placement.toEntity(),
                adRequestEvent.device.toEntity(),
                adRequestEvent.privacy.toEntity(),
                adRequestEvent.sdk.toEntity(),
                adRequestEvent.session.toEntity(),
                adRequestEvent.user.toEntity(),
                adRequestEvent.country,
                adRequestEvent.createdUtc,
            )
        )
    }

    override suspend fun saveAdResponse(adResponseEvent: AdResponseEvent2) {
        // latencyMillis comes before the publisher-to-createdUtc block that every event entity
        // here ends with, and getAdResponse must read it back from the same position.
        database.adResponseEventDao().insert(
            AdResponseEvent(
                adResponseEvent.latencyMillis,
                adResponseEvent.publisher.toEntity(),
                adResponseEvent.placement.toEntity(),
                adResponseEvent.device.toEntity(),
                adResponseEvent.privacy.toEntity(),
                adResponseEvent.sdk.toEntity(),
                adResponseEvent.session.toEntity(),
                adResponseEvent.user.toEntity(),
                adResponseEvent.country,
                adResponseEvent.createdUtc,
            )
        )
    }

    override suspend fun saveNetworkRequest(networkRequestEvent: NetworkRequestEvent2) {
        // Holds the same fields as an ad request but goes through networkRequestEventDao, so the
        // two kinds are read and deleted separately.
        database.networkRequestEventDao().insert(
            NetworkRequestEvent(
                networkRequestEvent.publisher.toEntity(),
                networkRequestEvent.placement.toEntity(),
                networkRequestEvent.device.toEntity(),
                networkRequestEvent.privacy.toEntity(),
                networkRequestEvent.sdk.toEntity(),
                networkRequestEvent.session.toEntity(),
                networkRequestEvent.user.toEntity(),
                networkRequestEvent.country,
                networkRequestEvent.createdUtc,
            )
        )
    }

    /**
     * The same two leading fields as getNetworkResponse, in the same order.
     */
    override suspend fun saveNetworkResponse(networkResponseEvent: NetworkResponseEvent2) {
        // Network responses carry both a latency and a price. Ad responses carry only latency, and
        // impressions and video completions carry only price.
        database.networkResponseEventDao().insert(
            NetworkResponseEvent(
                networkResponseEvent.latencyMillis,
                networkResponseEvent.priceMicroDollars,
                networkResponseEvent.publisher.toEntity(),
                networkResponseEvent.placement.toEntity(),
                networkResponseEvent.device.toEntity(),
                networkResponseEvent.privacy.toEntity(),
                networkResponseEvent.sdk.toEntity(),
                networkResponseEvent.session.toEntity(),
                networkResponseEvent.user.toEntity(),
                networkResponseEvent.country,
                networkResponseEvent.createdUtc,
            )
        )
    }

    override suspend fun saveImpression(impressionEvent: ImpressionEvent2) {
        // priceMicroDollars is stored as given, with no conversion here; a value of 1500 stays
        // 1500 in the row.
        database.impressionEventDao().insert(
            ImpressionEvent(
                impressionEvent.priceMicroDollars,
                impressionEvent.publisher.toEntity(),
                impressionEvent.placement.toEntity(),
                impressionEvent.device.toEntity(),
                impressionEvent.privacy.toEntity(),
                impressionEvent.sdk.toEntity(),
                impressionEvent.session.toEntity(),
                impressionEvent.user.toEntity(),
                impressionEvent.country,
                impressionEvent.createdUtc,
            )
        )
    }

    override suspend fun saveVideoCompletion(videoCompletionEvent: VideoCompletionEvent2) {
        // Has the same shape as an impression, with price first, but goes through its own DAO, so
        // completions and impressions are fetched and removed independently.
        database.videoCompletionEventDao().insert(
            VideoCompletionEvent(
                videoCompletionEvent.priceMicroDollars,
                videoCompletionEvent.publisher.toEntity(),
                videoCompletionEvent.placement.toEntity(),
                videoCompletionEvent.device.toEntity(),
                videoCompletionEvent.privacy.toEntity(),
                videoCompletionEvent.sdk.toEntity(),
                videoCompletionEvent.session.toEntity(),
                videoCompletionEvent.user.toEntity(),
                videoCompletionEvent.country,
                videoCompletionEvent.createdUtc,
            )
        )
    }

    override suspend fun saveClick(clickEvent: ClickEvent2) {
        // Carries no price or latency, only the shared context fields.
        database.clickEventDao().insert(
            ClickEvent(
                clickEvent.publisher.toEntity(),
                clickEvent.placement.toEntity(),
                clickEvent.device.toEntity(),
                clickEvent.privacy.toEntity(),
                clickEvent.sdk.toEntity(),
                clickEvent.session.toEntity(),
                clickEvent.user.toEntity(),
                clickEvent.country,
                clickEvent.createdUtc,
            )
        )
    }

    /**
     * Unlike the other save methods, the caller supplies this row's key as sessionId.
     * closeSessionIfOpen, incrementSessionImpressions and deleteSession later use the same String
     * to find the row.
     */
    override suspend fun saveSessionEvent(sessionId: String, sessionEvent: SessionEvent2) {
        // Uses createSessionIfNotExist rather than insert, so the DAO method decides what happens
        // when a sessionId is saved again. No placement is passed; session rows hold none.
        database.sessionDao().createSessionIfNotExist(
            SessionEvent(
                sessionId,
                sessionEvent.sessionDurationSeconds,
                sessionEvent.totalImpressions,
                sessionEvent.totalCpmMicroDollars,
                sessionEvent.publisher.toEntity(),
                sessionEvent.device.toEntity(),
                sessionEvent.privacy.toEntity(),
                sessionEvent.sdk.toEntity(),
                sessionEvent.session.toEntity(),
                sessionEvent.user.toEntity(),
                sessionEvent.country,
                sessionEvent.createdUtc,
            )
        )
    }

    /**
     * Unlike saveSessionEvent, no key is passed. The row ends up with the Int id that
     * getSessionStart returns and deleteSessionStart takes.
     */
    override suspend fun saveSessionStart(sessionStartEvent: SessionStartEvent2) {
        database.sessionStartDao().insert(
            SessionStartEvent(
                sessionStartEvent.publisher.toEntity(),
                sessionStartEvent.device.toEntity(),
                sessionStartEvent.privacy.toEntity(),
                sessionStartEvent.sdk.toEntity(),
                sessionStartEvent.session.toEntity(),
                sessionStartEvent.user.toEntity(),
                sessionStartEvent.country,
                sessionStartEvent.createdUtc,
            )
        )
    }

    /**
     * Returns null when the DAO finds no row. Otherwise the Int in the pair is the row id to pass
     * to deleteSessionStart.
     */
    override suspend fun getSessionStart(): Pair<Int, SessionStartEvent2>? {
        val sessionStartEvent = database.sessionStartDao().getLatest()

        // let runs only for a non-null row, so the null from an empty table passes straight
        // through as the result.
        return sessionStartEvent?.let {
            Pair(
                it.id,
                SessionStartEvent2(
                    it.publisher.toModel(),
                    it.device.toModel(),
                    it.privacy.toModel(),
                    it.sdk.toModel(),
                    it.session.toModel(),
                    it.user.toModel(),
                    it.country,
                    it.createdUtc,
                )
            )
        }
    }

    /**
     * Same pattern as getSessionStart: the Int id is the key for deleteAdRequest. What
     * "latest" means is decided by the DAO's getLatest query.
     */
    override suspend fun getAdRequest(): Pair<Int, AdRequestEvent2>? {
        // For example, if the latest row has id 42, the result is Pair(42, model), and
        // deleteAdRequest(42) removes that same row.
        val adRequest = database.adRequestEventDao().getLatest()

        return adRequest?.let {
            Pair(
                it.id,
                AdRequestEvent2(
                    it.publisher.toModel(),
                    it.placement.toModel(),
                    it.device.toModel(),
                    it.privacy.toModel(),
                    it.sdk.toModel(),
                    it.session.toModel(),
                    it.user.toModel(),
                    it.country,
                    it.createdUtc,
                )
            )
        }
    }

    /**
     * latencyMillis leads the argument list, matching the AdResponseEvent2 constructor. Keep this
     * in step with saveAdResponse.
     */
    override suspend fun getAdResponse(): Pair<Int, AdResponseEvent2>? {
        val response = database.adResponseEventDao().getLatest()

        // The nested parts come back through toModel(), the counterparts of the toEntity() calls
        // in saveAdResponse. A field added to one direction needs adding to the other, or it will
        // not survive a save and get.
        return response?.let {
            Pair(
                it.id,
                AdResponseEvent2(
                    it.latencyMillis,
                    it.publisher.toModel(),
                    it.placement.toModel(),
                    it.device.toModel(),
                    it.privacy.toModel(),
                    it.sdk.toModel(),
                    it.session.toModel(),
                    it.user.toModel(),
                    it.country,
                    it.createdUtc,
                )
            )
        }
    }

    /**
     * Mirrors getAdRequest for network requests. The returned id is meant for
     * deleteNetworkRequest.
     */
    override suspend fun getNetworkRequest(): Pair<Int, NetworkRequestEvent2>? {
        val networkRequest = database.networkRequestEventDao().getLatest()

        return networkRequest?.let {
            Pair(
                it.id,
                NetworkRequestEvent2(
                    it.publisher.toModel(),
                    it.placement.toModel(),
                    it.device.toModel(),
                    it.privacy.toModel(),
                    it.sdk.toModel(),
                    it.session.toModel(),
                    it.user.toModel(),
                    it.country,
                    it.createdUtc,
                )
            )
        }
    }

    /**
     * Reads latencyMillis and then priceMicroDollars, in the order saveNetworkResponse wrote them.
     * The NetworkResponseEvent2 constructor must take them in that order too.
     */
    override suspend fun getNetworkResponse(): Pair<Int, NetworkResponseEvent2>? {
        val networkResponse = database.networkResponseEventDao().getLatest()

        return networkResponse?.let {
            Pair(
                it.id,
                NetworkResponseEvent2(
                    it.latencyMillis,
                    it.priceMicroDollars,
                    it.publisher.toModel(),
                    it.placement.toModel(),
                    it.device.toModel(),
                    it.privacy.toModel(),
                    it.sdk.toModel(),
                    it.session.toModel(),
                    it.user.toModel(),
                    it.country,
                    it.createdUtc,
                )
            )
        }
    }

    /**
     * Price leads, matching saveVideoCompletion. Returns null when no completion is stored.
     */
    override suspend fun getVideoCompletion(): Pair<Int, VideoCompletionEvent2>? {
        val videoCompletion = database.videoCompletionEventDao().getLatest()

        return videoCompletion?.let {
            Pair(
                it.id,
                VideoCompletionEvent2(
                    it.priceMicroDollars,
                    it.publisher.toModel(),
                    it.placement.toModel(),
                    it.device.toModel(),
                    it.privacy.toModel(),
                    it.sdk.toModel(),
                    it.session.toModel(),
                    it.user.toModel(),
                    it.country,
                    it.createdUtc,
                )
            )
        }
    }

    /**
     * Returns the latest impression with its price, paired with the id that deleteImpression
     * takes, or null when none is stored.
     */
    override suspend fun getImpression(): Pair<Int, ImpressionEvent2>? {
        val impression = database.impressionEventDao().getLatest()

        return impression?.let {
            Pair(
                it.id,
                ImpressionEvent2(
                    it.priceMicroDollars,
                    it.publisher.toModel(),
                    it.placement.toModel(),
                    it.device.toModel(),
                    it.privacy.toModel(),
                    it.sdk.toModel(),
                    it.session.toModel(),
                    it.user.toModel(),
                    it.country,
                    it.createdUtc,
                )
            )
        }
    }

    /**
     * Uses the same mapping as getAdRequest, applied to the click table, with no price or latency
     * to restore.
     */
    override suspend fun getClick(): Pair<Int, ClickEvent2>? {
        val click = database.clickEventDao().getLatest()

        return click?.let {
            Pair(
                it.id,
                ClickEvent2(
                    it.publisher.toModel(),
                    it.placement.toModel(),
                    it.device.toModel(),
                    it.privacy.toModel(),
                    it.sdk.toModel(),
                    it.session.toModel(),
                    it.user.toModel(),
                    it.country,
                    it.createdUtc,
                )
            )
        }
    }

    /**
     * Deletes by the row id returned from getAdRequest. The delete methods below follow the
     * same contract for their own tables.
     */
    override suspend fun deleteAdRequest(id: Int) {
        database.adRequestEventDao().delete(id = id)
    }

    /**
     * Takes the id from getAdResponse, and only the row with that id is targeted. The DAO's delete
     * decides what happens for an id that has no row.
     */
    override suspend fun deleteAdResponse(id: Int) {
        database.adResponseEventDao().delete(id = id)
    }

    override suspend fun deleteNetworkRequest(id: Int) {
        database.networkRequestEventDao().delete(id = id)
    }

    override suspend fun deleteNetworkResponse(id: Int) {
        database.networkResponseEventDao().delete(id = id)
    }

    override suspend fun deleteImpression(id: Int) {
        database.impressionEventDao().delete(id = id)
    }

    override suspend fun deleteVideoCompletion(id: Int) {
        database.videoCompletionEventDao().delete(id = id)
    }

    override suspend fun deleteClick(id: Int) {
        database.clickEventDao().delete(id = id)
    }

    /**
     * Returns the session's String key with its model, or null when the DAO reports no closed
     * session. The DAO query decides which sessions count as closed.
     */
    override suspend fun getLatestClosedSession(): Pair<String, SessionEvent2>? {
        val sessionEvent = database.sessionDao().getLatestClosedSession()

        return sessionEvent?.let {
            // These are named arguments, unlike the positional calls elsewhere, so reordering the
            // SessionEvent2 constructor parameters would not break this mapping.
            Pair(
                it.id,
                SessionEvent2(
                    sessionDurationSeconds = it.sessionDurationSeconds,
                    totalImpressions = it.totalImpressions,
                    totalCpmMicroDollars = it.totalCpmMicroDollars,
                    publisher = it.publisher.toModel(),
                    device = it.device.toModel(),
                    privacy = it.privacy.toModel(),
                    sdk = it.sdk.toModel(),
                    session = it.session.toModel(),
                    user = it.user.toModel(),
                    country = it.country,
                    createdUtc = it.createdUtc,
                )
            )
        }
    }

    /**
     * Deletes by the Int id from getSessionStart, not by a session's String key. Session rows are
     * removed through deleteSession instead.
     */
    override suspend fun deleteSessionStart(id: Int) {
        database.sessionStartDao().delete(id = id)
    }

    /**
     * Forwards to the DAO, whose query does the "if open" check. Calling this for an already
     * closed or unknown sessionId is left to that query to handle.
     */
    override suspend fun closeSessionIfOpen(sessionId: String, durationSeconds: Long) {
        database.sessionDao().closeSessionIfOpen(
            sessionId = sessionId,
            durationSeconds = durationSeconds
        )
    }

    /**
     * Removes the session row by its String key, such as the key in the pair returned by
     * getLatestClosedSession.
     */
    override suspend fun deleteSession(sessionId: String) {
        database.sessionDao().deleteSession(sessionId = sessionId)
    }

    /**
     * cpmMicroDollars is passed through unchanged. The DAO's query sets how it and the impression
     * count change in the row, for example how a value of 1500 affects totalCpmMicroDollars.
     */
    override suspend fun incrementSessionImpressions(sessionId: String, cpmMicroDollars: Long) {
        database.sessionDao().incrementSessionImpressions(
            sessionId = sessionId,
            cpmMicroDollars = cpmMicroDollars,
        )
    }
}

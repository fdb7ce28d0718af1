package mobi.renreria.sdk.internal.common.service

/**
 * Holds the current app session and what is known of the previous one.
 */
internal interface AppSessionRepository {

    val currentAppSessionId: String

    /**
     * Epoch milliseconds in UTC, the same base as AppSession.startUtcMillis.
     */
    val currentAppSessionStartUtcMillis: Long

    /**
     * Number of app sessions so far, this one included.
     */
    val numberOfSessions: Int

    /**
     * Null on the first launch, when no earlier session was stored.
     */
    val previousAppSession: AppSession?
}

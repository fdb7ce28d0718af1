package mobi.renreria.sdk.internal.common.service

/**
 * Measures how long the app has been in the foreground during this app session.
 */
internal interface AppSessionDurationService {
    /**
     * Whole seconds spent in the foreground since the session started, up to this call.
     */
    suspend fun getDurationSeconds(): Long
}

/*
 * Identifies a session by id and start time in UTC milliseconds.
 */
package mobi.renreria.sdk.internal.core.reporting

class SessionInfo(
    val id: String,
    val startedUtcMillis: Long,
)

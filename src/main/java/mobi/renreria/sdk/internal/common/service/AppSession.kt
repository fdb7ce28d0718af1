package mobi.renreria.sdk.internal.common.service

/**
 * One app session as stored in the preferences; end and duration are 0 when never saved.
 */
internal class AppSession(
    val id: String,
    val startUtcMillis: Long,
    val endUtcMillis: Long,
    val durationSeconds: Long,
)

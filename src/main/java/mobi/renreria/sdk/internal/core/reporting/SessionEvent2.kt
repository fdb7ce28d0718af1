/*
 * Summarises a session's duration in seconds, impression count and total CPM in micro-dollars,
 * with no placement report.
 */
package mobi.renreria.sdk.internal.core.reporting

class SessionEvent2(
    val sessionDurationSeconds: Long,
    val totalImpressions: Int,
    val totalCpmMicroDollars: Long,
    val publisher: PublisherInfo,
    val device: DeviceDetails,
    val privacy: PrivacyInfo,
    val sdk: SdkInfo,
    val session: SessionInfo,
    val user: UserInfo,
    val country: String,
    val createdUtc: Long,
)

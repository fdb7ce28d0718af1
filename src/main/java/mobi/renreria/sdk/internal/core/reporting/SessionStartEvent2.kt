/*
 * Carries only the shared context fields, with no placement report or metric values.
 */
package mobi.renreria.sdk.internal.core.reporting

class SessionStartEvent2(
    val publisher: PublisherInfo,
    val device: DeviceDetails,
    val privacy: PrivacyInfo,
    val sdk: SdkInfo,
    val session: SessionInfo,
    val user: UserInfo,
    val country: String,
    val createdUtc: Long,
)

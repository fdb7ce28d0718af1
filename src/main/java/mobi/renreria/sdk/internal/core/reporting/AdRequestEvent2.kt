/*
 * Holds the full reporting context for one ad request: publisher, placement, device, privacy, SDK,
 * session, user and country.
 */
package mobi.renreria.sdk.internal.core.reporting

class AdRequestEvent2(
    val publisher: PublisherInfo,
    val placement: AdEventReport,
    val device: DeviceDetails,
    val privacy: PrivacyInfo,
    val sdk: SdkInfo,
    val session: SessionInfo,
    val user: UserInfo,
    val country: String,
    val createdUtc: Long,
)

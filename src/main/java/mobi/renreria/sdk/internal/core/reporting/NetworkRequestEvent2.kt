/*
 * Bundles a placement report with the shared publisher, device, privacy, SDK, session, user,
 * country and timestamp context.
 */
package mobi.renreria.sdk.internal.core.reporting

class NetworkRequestEvent2(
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

/*
 * Carries the same context fields as AdRequestEvent2 for a click, with no latency or price.
 */
package mobi.renreria.sdk.internal.core.reporting

class ClickEvent2(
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

package mobi.renreria.sdk.internal.core.reporting

/**
 * Impression snapshot: the shared context fields plus the price in micro-dollars.
 */
class ImpressionEvent2(
    val priceMicroDollars: Long,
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

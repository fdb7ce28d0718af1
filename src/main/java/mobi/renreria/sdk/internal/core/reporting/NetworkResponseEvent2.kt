package mobi.renreria.sdk.internal.core.reporting

/**
 * The load latency in milliseconds and the price in micro-dollars, plus the shared context fields.
 */
class NetworkResponseEvent2(
    val latencyMillis: Long,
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

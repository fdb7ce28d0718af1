package mobi.renreria.sdk.internal.core.reporting

/**
 * Same context fields as AdRequestEvent2, plus the response latency.
 */
class AdResponseEvent2(
    val latencyMillis: Long,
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

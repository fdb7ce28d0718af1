package mobi.renreria.sdk.internal.core.reporting

/**
 * priceMicroDollars and createdUtc are both Long, so swapping them still compiles.
 */
class VideoCompletionEvent2(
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

package mobi.renreria.sdk.internal.core.reporting

/**
 * Nothing here checks that startMillis is not after endMillis.
 */
class NetworkResponseEvent2(
    val startMillis: Long,
    val endMillis: Long,
    val publisher: PublisherInfo,
    val placement: AdEventReport,
    val device: DeviceDetails,
    val privacy: PrivacyInfo,
    val sdk: SdkInfo,
    val session: SessionInfo,
    val user: UserInfo,
    val country: String,
    val timestamp: Long,
)

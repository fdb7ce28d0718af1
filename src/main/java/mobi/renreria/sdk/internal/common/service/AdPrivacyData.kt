package mobi.renreria.sdk.internal.common.service

/**
 * A class that represents an immutable snapshot of key device ad privacy data.
 */
internal class AdPrivacyData(
    val id: String,
    val isLimitAdTrackingEnabled: Boolean
)

/*
 * Describes one media rendition: the URL, progressive flag and type are required, and size, codec,
 * bitrate range, scalability and framework may be null.
 */
package mobi.renreria.sdk.internal.vast.model

class MediaFile(
    val mediaFileUrl: String,
    val id: String?,
    val isProgressiveDelivery: Boolean,
    val type: String,
    val width: Int?,
    val height: Int?,
    val codec: String?,
    val bitrate: Int?,
    val minBitrate: Int?,
    val maxBitrate: Int?,
    val isScalable: Boolean?,
    val apiFramework: String?
)

package mobi.renreria.sdk.internal.vast.model

/**
 * Provides information allowing icon information to be included within
 * the VAST document.
 */
class Icon(
    val program: String?,
    val widthPx: Int?,
    val heightPx: Int?,
    val apiFramework: String?,
    val offset: Offset?,
    val durationMillis: Long?,
    val clicks: IconClicks?,
    val viewTrackingUrlList: List<String>,
    val resource: ResourceContent
)

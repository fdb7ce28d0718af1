package mobi.renreria.sdk.internal.vast.model

/**
 * IconClickThrough and the IconClickTracking URLs of an icon.
 */
class IconClicks(
    val clickThrough: String?,
    val clickTrackings: List<String>,
)

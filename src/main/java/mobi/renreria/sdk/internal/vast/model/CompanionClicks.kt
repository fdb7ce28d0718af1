package mobi.renreria.sdk.internal.vast.model

/**
 * CompanionClickThrough and the CompanionClickTracking URLs of a companion.
 */
class CompanionClicks(
    val clickThrough: String?,
    val clickTrackings: List<String>,
)

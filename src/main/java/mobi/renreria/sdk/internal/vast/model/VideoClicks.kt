/*
 * Groups an optional click-through URL with click-tracking and custom-click lists, which may be
 * empty.
 */
package mobi.renreria.sdk.internal.vast.model

class VideoClicks(
    val clickThrough: ClickUrl?,
    val clickTrackingList: List<ClickUrl>,
    val customClickList: List<ClickUrl>
)

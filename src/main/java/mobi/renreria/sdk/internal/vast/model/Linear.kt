/*
 * Describes a linear creative: the skip point, parameters, duration in milliseconds and click data
 * are optional, and the media, tracking and icon lists are required.
 */
package mobi.renreria.sdk.internal.vast.model

class Linear(
    val skipOffset: Offset?,
    val adParameters: AdParameters?,
    val durationMillis: Long?,
    val mediaFiles: List<MediaFile>,
    val trackingList: List<Tracking>,
    val videoClicks: VideoClicks?,
    val icons: List<Icon>
)

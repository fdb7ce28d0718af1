/*
 * Describes one companion item: its size, alt text, framework, click data and parameters are all
 * nullable, while the creative-view tracking and resource lists are non-null but may be empty.
 */
package mobi.renreria.sdk.internal.vast.model

class Companion(
    val id: String?,
    val width: Int?,
    val height: Int?,
    val altText: String?,
    val apiFramework: String?,
    val clicks: CompanionClicks?,
    val adParameters: AdParameters?,
    val creativeViewTrackingList: List<Tracking>,
    val resources: List<ResourceContent>
)

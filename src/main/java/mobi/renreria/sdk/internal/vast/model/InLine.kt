/*
 * Holds the full ad data: the system, title, description, advertiser and pricing may be null,
 * while the impression, error URL and creative lists are non-null but may be empty.
 */
package mobi.renreria.sdk.internal.vast.model

class InLine(
    val adSystem: AdSystem?,
    val adTitle: String?,
    val description: String?,
    val advertiser: String?,
    val pricing: Pricing?,
    val impressions: List<Impression2>,
    val errorUrls: List<String>,
    val creatives: List<Creative>
)

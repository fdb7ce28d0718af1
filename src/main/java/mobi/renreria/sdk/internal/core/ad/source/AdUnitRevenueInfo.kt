package mobi.renreria.sdk.internal.core.ad.source

/**
 * Read-only revenue details for one ad unit impression. The price is in micro-dollars, so 1500000
 * means 1.5 dollars; priority and precision may be null.
 */
class AdUnitRevenueInfo(
    private val placementId: Int,
    private val placementName: String,
    private val adUnitName: String,
    private val adUnitPriority: Int?,
    private val priceMicroDollars: Long,
    private val precision: String?,
    private val country: String
) {
    fun getAdUnitName(): String = adUnitName

    fun getAdUnitPriority(): Int? = adUnitPriority

    fun getCountry(): String = country

    fun getPlacementId(): Int = placementId

    fun getPlacementName(): String = placementName

    fun getPrecision(): String? = precision

    fun getPriceMicroDollars(): Long = priceMicroDollars
}

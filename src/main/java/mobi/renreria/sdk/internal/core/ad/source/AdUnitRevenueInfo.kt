/*
 * Holds read-only revenue details for one ad unit: placement, price in micro-dollars, precision
 * and country.
 */
package mobi.renreria.sdk.internal.core.ad.source

class AdUnitRevenueInfo(
    val placementId: Int,
    val placementName: String,
    val adUnitName: String,
    val adUnitPriority: Int?,
    val priceMicroDollars: Long,
    val precision: String?,
    val country: String
)

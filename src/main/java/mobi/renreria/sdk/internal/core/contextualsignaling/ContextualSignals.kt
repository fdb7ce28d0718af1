/*
 * Read-only per-ad-unit signals: identifiers, activity, impression count, winning source,
 * percentage click rates and configured unit counts.
 */
package mobi.renreria.sdk.internal.core.contextualsignaling

internal interface ContextualSignals {
    val adUnitId: String
    val placementId: String
    val isActive: Boolean
    val impressionCount: Int
    val winnerSource: String
    val clickThroughRate: Int
    val companionClickRate: Int
    val configuredAdUnitsPerPlacement: Int
    val configuredAdUnitsPerAdType: Int
}

/*
 * Describes the config payload decoded with kotlinx.serialization, mapping the JSON keys id,
 * networks and bidders to differently named properties, and turns placement type strings into
 * PlacementType values.
 */
package mobi.renreria.sdk.internal.core.api.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class ConfigResponse(
    @SerialName("id") val loggingId: String,
    val publisherId: Int,
    val placements: List<Placement>,
    @SerialName("networks") val adNetworks: List<AdNetworkConfig>,
    @SerialName("bidders") val bidAdNetworks: List<BidAdNetworkConfig>,
    val country: String,
    val preCacheSize: Int,
    val ip: String,
)

/**
 * Matches the exact, case-sensitive wire strings, so any other value, such as "banner" or an empty
 * string, becomes Unknown instead of throwing.
 */
internal fun String.toPlacementType(): PlacementType = when (this) {
    PlacementType.Banner.value -> PlacementType.Banner
    PlacementType.Interstitial.value -> PlacementType.Interstitial
    PlacementType.Rewarded.value -> PlacementType.Rewarded
    else -> PlacementType.Unknown
}

/*
 * Holds one ad placement's settings as decoded from JSON with kotlinx.serialization, mapping
 * several renamed keys through SerialName and decoding the type through PlacementTypeSerializer,
 * with per-format fields such as banner refresh and reward details.
 */
package mobi.renreria.sdk.internal.core.api.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Non-null properties without defaults, such as id, name, waterfall and the three bid timing
 * values, must appear in the JSON or decoding fails, while a missing type becomes Unknown and a
 * missing biddingEnabled becomes false.
 */
@Serializable
internal data class Placement(
    val id: Int,
    @SerialName("placementName") val name: String,
    @Serializable(with = PlacementTypeSerializer::class)
    val type: PlacementType = PlacementType.Unknown,

    // banner only
    @SerialName("refresh") val refreshBannerSeconds: Int?,

    // all
    val hourlyCap: Int?,
    val dailyCap: Int?,

    // rewarded only
    val rewardName: String?,
    val rewardAmount: Int?,
    val rewardCallback: String?,

    val waterfall: WaterfallAdUnits,

    // bidding
    @Suppress("unused")
    val biddingEnabled: Boolean? = false,
    @Suppress("unused")
    @SerialName("maxBidResponseTimeMs") val bidResponseTimeoutMillis: Long,
    @Suppress("unused")
    @SerialName("minUpdateRateMillis") val minBidUpdateRateMillis: Long,
    @Suppress("unused")
    @SerialName("maxUpdateRateMillis") val maxBidUpdateRateMillis: Long,

    val abTestId: Long?,
)

/*
 * Placement kinds, each paired with the string used on the wire.
 */
package mobi.renreria.sdk.internal.core.api.config

import kotlinx.serialization.Serializable

@Serializable(with = PlacementTypeSerializer::class)
internal enum class PlacementType(val value: String) {
    Banner("BANNER"),
    Interstitial("INTERSTITIAL"),
    Rewarded("REWARD_VIDEO"),
    /**
     * Decoding falls back to this for unrecognized strings.
     */
    Unknown("UNKNOWN"),
}

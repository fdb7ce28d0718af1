/*
 * Wraps the JSON "adUnits" array, decoding each element as a WaterfallAdUnit in list order.
 */
package mobi.renreria.sdk.internal.core.api.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class WaterfallAdUnits(
    @SerialName("adUnits") val waterfallAdUnits: List<WaterfallAdUnit>,
)

/*
 * Wraps the list of Bid entries kept under the JSON key "bid".
 */
package mobi.renreria.sdk.internal.core.ortb.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class SeatBid(
    @SerialName("bid")
    val bid: List<Bid>,
)

/*
 * Bid response body; the JSON key "seatbid" maps to seatBid, and both fields are required.
 */
package mobi.renreria.sdk.internal.core.ortb.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class BidResponse(
    val id: String,
    @SerialName("seatbid") val seatBid: List<SeatBid>
)

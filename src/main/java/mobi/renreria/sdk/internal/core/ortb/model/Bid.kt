package mobi.renreria.sdk.internal.core.ortb.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An OpenRTB Bid object.
 */
@Serializable
internal class Bid(
    val id: String?,

    val adm: String?,

    @SerialName("adid")
    val adId: String?,

    @SerialName("adomain")
    val aDomain: List<String>?,

    val bundle: String?,

    @SerialName("burl")
    val bUrl: String?,

    val ext: BidExt,

    @SerialName("price")
    val priceMicroDollars: Long?
)

package mobi.renreria.sdk.internal.core.api.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Configuration of a bidding adapter
 * @param id identifier of the config
 * @param bidAdNetwork identifier of the bidding adapter
 * @param config config of the bidding adapter
 * @param isNonSdkDemandPartner whether the demand partner is served without its SDK
 */
@Serializable
class BidAdNetworkConfig(
    val id: Int,
    @SerialName("bidderAdapterName")
    @Serializable(with = BidAdNetworkSerializer::class)
    val bidAdNetwork: BidAdNetwork,
    @SerialName("adapterAPIKey")
    val config: Map<String, String>,
    val isNonSdkDemandPartner:  Boolean
)

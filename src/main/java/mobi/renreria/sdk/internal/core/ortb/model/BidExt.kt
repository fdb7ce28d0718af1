/*
 * Holds a bid's extension data as deserialized: the ad network read from the "adapter" key through
 * BidAdNetworkSerializer, plus optional string parameters.
 */
package mobi.renreria.sdk.internal.core.ortb.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import mobi.renreria.sdk.internal.core.api.config.BidAdNetwork
import mobi.renreria.sdk.internal.core.api.config.BidAdNetworkSerializer

/**
 * The "adapter" key must be present because bidAdNetwork has no default value; params accepts an
 * explicit null.
 */
@Serializable
internal class BidExt(
    @SerialName("adapter")
    @Serializable(with = BidAdNetworkSerializer::class)
    val bidAdNetwork: BidAdNetwork,

    val params: Map<String, String>?
)

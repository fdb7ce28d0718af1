/*
 * Extension block of a bid request: one token string per ad network, written under the JSON key
 * "bidtokens", with map keys encoded by BidAdNetworkSerializer.
 */
package mobi.renreria.sdk.internal.core.ortb.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import mobi.renreria.sdk.internal.core.api.config.BidAdNetwork
import mobi.renreria.sdk.internal.core.api.config.BidAdNetworkSerializer

@Serializable
internal class BidRequestExt(
    @SerialName("bidtokens") val bidTokens: Map<@Serializable(with = BidAdNetworkSerializer::class) BidAdNetwork, String>
)

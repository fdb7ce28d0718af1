/*
 * Holds one network entry from the config, with its network name decoded through
 * AdNetworkSerializer and its settings kept as plain string pairs.
 */
package mobi.renreria.sdk.internal.core.api.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class AdNetworkConfig(
    val id: Int,
    @SerialName("adapterName")
    val network: AdNetwork,
    @SerialName("adapterNetworkConfig")
    val config: Map<String, String>
)

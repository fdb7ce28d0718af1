/*
 * Describes one waterfall ad unit decoded from JSON by kotlinx.serialization; the network value
 * goes through AdNetworkSerializer.
 */
package mobi.renreria.sdk.internal.core.api.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only cpmFloor and precision accept JSON null; a null in any other field fails decoding.
 */
@Serializable
internal class WaterfallAdUnit(
    @SerialName("adUnitID")      val id: String,
    @SerialName("adUnitName")    val name: String,
    @SerialName("network") @Serializable(with = AdNetworkSerializer::class) val network: AdNetwork,
    @SerialName("priority") val priority: Int,
    @SerialName("cpmFloor") val cpmFloorMicrodollars: Long?,
    @SerialName("precision") val precision: String?,
    @SerialName("maxAdUnitResponseTimeOutMs") val loadTimeoutMillis: Long,
    @SerialName("adUnitConfig")  val dynamicIds: Map<String, String>,
)

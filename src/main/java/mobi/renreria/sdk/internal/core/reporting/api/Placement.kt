/*
 * Serializable placement record whose properties use short serialized keys, with the network type
 * written as a one-letter code.
 */
package mobi.renreria.sdk.internal.core.reporting.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class Placement(
    @SerialName("id") val id: Int,
    @SerialName("adunit") val adUnitId: String?,
    @SerialName("adapter") val network: String?,
    @SerialName("type") val networkType: NetworkType?,
    @SerialName("sdkv") val networkVersion: String?,
) {

    /**
     * Each constant serializes under its SerialName letter rather than its Kotlin name.
     */
    @Serializable
    enum class NetworkType {
        @SerialName("N")
        Waterfall,

        @SerialName("B")
        Bid,
    }
}

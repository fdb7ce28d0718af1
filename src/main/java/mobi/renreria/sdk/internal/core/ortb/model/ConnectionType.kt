/*
 * Network connection kinds, each tagged with a fixed integer code from 0 to 6, and serialized
 * through ConnectionTypeSerializer.
 */
package mobi.renreria.sdk.internal.core.ortb.model

import kotlinx.serialization.Serializable

@Serializable(with = ConnectionTypeSerializer::class)
internal enum class ConnectionType(val value: Int) {
    Unknown(0),
    Ethernet(1),
    Wifi(2),
    CellularUnknown(3),
    Cellular2G(4),
    Cellular3G(5),
    Cellular4G(6)
}

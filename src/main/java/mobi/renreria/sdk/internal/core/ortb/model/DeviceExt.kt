/*
 * Serializable extension object for the device, carrying only the IDFV string.
 */
package mobi.renreria.sdk.internal.core.ortb.model

import kotlinx.serialization.Serializable

@Serializable
internal class DeviceExt(
    /** IDFV */
    val idfv: String,
)

/*
 * Device categories with their integer codes; serialization goes through DeviceTypeSerializer
 * instead of the default enum-name encoding.
 */
package mobi.renreria.sdk.internal.core.ortb.model

import kotlinx.serialization.Serializable

@Serializable(with = DeviceTypeSerializer::class)
internal enum class DeviceType(val value: Int) {
    /** Mobile/Tablet (generic) */
    MobileTablet(1),
    /** Phone */
    Phone(4),
    /** Tablet */
    Tablet(5),
}

/*
 * Turns raw integer codes into DeviceType and ConnectionType constants, and both serializers in
 * this package decode through it.
 */
package mobi.renreria.sdk.internal.core.ortb.model

internal object OrtbTypeMappers {
    /**
     * Each branch compares against the constant's own value field, so the numeric codes are
     * defined only in DeviceType; any unmatched code, negatives included, yields MobileTablet.
     */
    fun toDeviceType(value: Int): DeviceType {
        return when (value) {
            DeviceType.MobileTablet.value -> DeviceType.MobileTablet
            DeviceType.Phone.value -> DeviceType.Phone
            DeviceType.Tablet.value -> DeviceType.Tablet
            else -> DeviceType.MobileTablet
        }
    }

    /**
     * Unmatched codes return Unknown, the same result as the Unknown branch, so a caller cannot
     * tell a real Unknown from an unsupported code.
     */
    fun toConnectionType(value: Int): ConnectionType {
        return when (value) {
            ConnectionType.Unknown.value -> ConnectionType.Unknown
            ConnectionType.Ethernet.value -> ConnectionType.Ethernet
            ConnectionType.Wifi.value -> ConnectionType.Wifi
            ConnectionType.CellularUnknown.value -> ConnectionType.CellularUnknown
            ConnectionType.Cellular2G.value -> ConnectionType.Cellular2G
            ConnectionType.Cellular3G.value -> ConnectionType.Cellular3G
            ConnectionType.Cellular4G.value -> ConnectionType.Cellular4G
            else -> ConnectionType.Unknown
        }
    }
}

package mobi.renreria.sdk.internal.common.service

/**
 * An immutable snapshot of the device data sent with requests and events.
 */
internal class DeviceInfo(
    val manufacturer: String,
    val model: String,
    /**
     * Hardware name, from Build.HARDWARE.
     */
    val hwVersion: String,
    val isTablet: Boolean,
    val os: String,
    val osVersion: String,
    /**
     * The SDK_INT of the OS, e.g. 34.
     */
    val apiLevel: Int,
    /**
     * ISO 639 language code of the default locale.
     */
    val language: String,
    /**
     * Name of the current network operator, empty when unknown.
     */
    val mobileCarrier: String,
)

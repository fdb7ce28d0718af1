package mobi.renreria.sdk.internal.core.ortb.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class Device(
    /** User-agent string */
    @SerialName("ua") val ua: String,
    /** Standard “Do Not Track” flag as set in the header by the browser: 0 = tracking is unrestricted, 1 = do not track. */
    @SerialName("dnt") val isDnt: Int,
    /** “Limit Ad Tracking” signal commercially endorsed (e.g., iOS, Android): 0 = tracking is unrestricted, 1 = tracking must be limited per commercial guidelines. */
    @SerialName("lmt") val isLmt: Int,
    /**
     * Represents the device type
     * 1 = Mobile/Tablet (generic)
     * 4 = Phone
     * 5 = Tablet
     */
    @SerialName("devicetype") val deviceType: DeviceType,
    /** Device make (e.g. “Apple”). */
    val make: String,
    /** Device model (e.g. iPhone). */
    val model: String,
    /** Operating system (e.g. “iOS”). */
    @SerialName("os") val osName: String,
    /** Operating system version (e.g. “3.1.2”). */
    @SerialName("osv") val osVersion: String,
    /** Hardware version of the device (e.g. “5S” for iPhone 5S). */
    @SerialName("hwv") val hwVersion: String,
    /** Physical height of the screen in pixels. */
    @SerialName("h") val h: Int,
    /** Physical width of the screen in pixels. */
    @SerialName("w") val w: Int,
    /** Screen size as pixels per linear inch. */
    @SerialName("ppi") val ppi: Int,
    /** The ratio of physical pixels to device independent pixels. */
    @SerialName("pxratio") val pxRatio: Float,
    /** Language of the device. */
    val language: String,
    /** An optional identifier combining MCC (Mobile Country Code) and either MNC (Mobile Network Code) or NID (Network Identification) */
    @SerialName("mccmnc") val mobileCarrier: String,
    /** Network connection type. */
    @SerialName("connectiontype") val connectionType: ConnectionType,
    /** Location of the device. */
    val geo: Geo?,
    /** ID sanctioned for advertiser use in the clear (i.e., not hashed). */
    val ifa: String,
    /** Additional info */
    val ext: DeviceExt,
)

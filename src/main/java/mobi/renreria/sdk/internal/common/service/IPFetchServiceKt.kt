/*
 * Converts a possibly null InetAddress to its IPv4 text form, returning null for loopback
 * addresses and for addresses judged to be IPv6.
 */
@file:JvmName("IPFetchServiceKt")

package mobi.renreria.sdk.internal.common.service

import java.net.Inet4Address
import java.net.InetAddress

internal fun InetAddress?.toIPv4(): String? {
    if (this == null || this.isLoopbackAddress) {
        return null
    }

    // check if this is a IPv4 address
    val inet4Address: InetAddress? = if (this is Inet4Address) this else null
    val sAddr = this.hostAddress
    // A non-Inet4 address still passes when its text has no colon.
    val isIPv4 = inet4Address != null || sAddr.indexOf(':') == -1

    return if (isIPv4) this.hostAddress else null
}

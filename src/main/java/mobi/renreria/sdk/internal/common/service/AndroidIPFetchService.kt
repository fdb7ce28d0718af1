/*
 * Scans every network interface's addresses and returns the host address of the first one that
 * toIPv4 accepts.
 */
package mobi.renreria.sdk.internal.common.service

import java.net.NetworkInterface

internal class AndroidIPFetchService: IPFetchService {

	override suspend fun getIPv4(): String {
		// Any exception, a null interface list or no match yields an empty string.
		return runCatching {
			NetworkInterface.getNetworkInterfaces()
				?.toList()
				?.asSequence()
				?.mapNotNull { it?.inetAddresses?.toList()?.asSequence() }
				?.flatMap { it }
				?.firstOrNull { inetAddress -> inetAddress.toIPv4() != null }
				?.hostAddress
		} .getOrNull() ?: ""
	}
}

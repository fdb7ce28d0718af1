/*
 * Suspending contract for looking up an IPv4 address, or null.
 */
package mobi.renreria.sdk.internal.common.service

internal interface IPFetchService {
    suspend fun getIPv4(): String?
}

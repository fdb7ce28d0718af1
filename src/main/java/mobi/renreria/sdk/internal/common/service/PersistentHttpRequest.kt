/*
 * Contract for fire-and-forget delivery of a request to a URL.
 */
package mobi.renreria.sdk.internal.common.service

internal interface PersistentHttpRequest {
    fun send(url: String)
}

/*
 * Sets a per-request timeout in milliseconds through Ktor's timeout feature.
 */
package mobi.renreria.sdk.internal.common

import io.ktor.client.features.timeout
import io.ktor.client.request.HttpRequestBuilder

internal fun HttpRequestBuilder.requestTimeoutMillis(millis: Long) {
    timeout {
        this.requestTimeoutMillis = millis
    }
}

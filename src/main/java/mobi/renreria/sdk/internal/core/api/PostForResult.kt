package mobi.renreria.sdk.internal.core.api

import io.ktor.client.HttpClient
import io.ktor.client.call.receive
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import mobi.renreria.sdk.internal.common.Result
import mobi.renreria.sdk.internal.common.requestTimeoutMillis
import mobi.renreria.sdk.internal.common.service.ConnectionStatusService

internal const val API_KEY_HEADER = "apiKey"
internal const val ACCESS_KEY_HEADER = "accessKey"

/**
 * Posts [body] as JSON to [url], with the publisher's keys as headers, and reads a [T] from a 2xx
 * answer. Being offline, any other answer or an exception gives a Failure with its message. A null
 * [requestTimeoutMillis] leaves the request without a timeout.
 */
internal suspend inline fun <reified T> HttpClient.postForResult(
    url: String,
    apiKey: String,
    accessKey: String,
    body: Any,
    connectionStatusService: ConnectionStatusService,
    requestTimeoutMillis: Long? = null,
): Result<T, String> {
    // Checked before the request is built, so offline fails at once without waiting for a timeout.
    if (connectionStatusService.currentConnectionInfo() == null) {
        return Result.Failure("No network connection")
    }
    val client = this
    return try {
        // Network work and body serialization run on the IO dispatcher, like the event sends.
        withContext(Dispatchers.IO) {
            val response = client.post<HttpResponse>(url) {
                // The parameter is Long?; inside let the call resolves to the imported request
                // builder function.
                requestTimeoutMillis?.let { requestTimeoutMillis(it) }
                header(API_KEY_HEADER, apiKey)
                header(ACCESS_KEY_HEADER, accessKey)
                contentType(ContentType.Application.Json)
                this.body = body
            }
            if (response.status.isSuccess()) {
                // A body that does not parse as T throws, and the catch below turns that into a
                // Failure.
                Result.Success(response.receive<T>())
            } else {
                Result.Failure("$url answered ${response.status}")
            }
        }
    } catch (e: Exception) {
        // Catches every Exception, cancellation and timeouts included, and returns them as a
        // Failure.
        Result.Failure("$url failed: $e")
    }
}

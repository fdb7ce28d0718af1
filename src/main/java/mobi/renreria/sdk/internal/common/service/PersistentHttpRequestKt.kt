/*
 * Defines the input key and limits for UrlGetRequestWorker, which WorkManager runs to issue one
 * GET per queued URL with a 5 s timeout.
 */
@file:JvmName("PersistentHttpRequestKt")

package mobi.renreria.sdk.internal.common.service

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse
import mobi.renreria.sdk.internal.RenreriaLogger
import mobi.renreria.sdk.internal.common.AppServiceLocator
import mobi.renreria.sdk.internal.common.requestTimeoutMillis

/**
 * Key shared with PersistentHttpRequestImpl for the URL in worker input.
 */
internal const val URL = "url"

private const val WORKER_MAXIMUM_ATTEMPT = 5

private const val TIMEOUT_MILLIS = 5000L

/**
 * Sends one GET to the "url" input. A failed request is retried by WorkManager until
 * WORKER_MAXIMUM_ATTEMPT attempts were made, then given up.
 */
internal class UrlGetRequestWorker(
    appContext: Context,
    params: WorkerParameters,
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        // A missing URL fails at once, without retry.
        val url = inputData.getString(URL) ?: return Result.failure()
        return try {
            AppServiceLocator.httpClient.get<HttpResponse>(url) {
                requestTimeoutMillis(TIMEOUT_MILLIS)
            }
            Result.success()
        } catch (e: Exception) {
            RenreriaLogger.error("UrlGetRequestWorker", "$e. Url: $url")
            // runAttemptCount starts at 0, so counts 0 to 3 retry and the fifth attempt (count 4)
            // fails for good.
            if (runAttemptCount + 1 < WORKER_MAXIMUM_ATTEMPT) Result.retry() else Result.failure()
        }
    }
}

/*
 * Queues a background GET to a URL through WorkManager, so it waits for connectivity and persists
 * beyond the caller. send first checks the URL against a web pattern, then packs it into worker
 * input, then enqueues a one-time UrlGetRequestWorker. If either step fails, the request is
 * dropped after logging.
 */
package mobi.renreria.sdk.internal.common.service

import android.util.Log
import android.util.Patterns
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import java.util.concurrent.TimeUnit

internal class PersistentHttpRequestImpl(
    private val workManager: WorkManager
) : PersistentHttpRequest {

    /**
     * Returns null instead of throwing when building the Data fails, so send skips enqueueing.
     */
    private fun getAsData(url: String?): Data? {
        return try {
            workDataOf(URL to url)
        } catch (e: Exception) {
            Log.e("SdkLog", e.message + ". Url: " + url)
            null
        }
    }

    private fun isValidUrl(url: String?): Boolean {
        // Non-matching text is logged and makes send return early.
        val isValid = Patterns.WEB_URL.matcher(url).matches()
        if (!isValid) {
            Log.e("SdkLog", "URL is invalid. ${url ?: "null"}")
        }
        return isValid
    }

    override fun send(url: String) {
        if (!isValidUrl(url)) return

        // Linear backoff from 10 s gives retry waits of about 10, 20 and 30 s. Work starts only on
        // a connected network.
        getAsData(url)?.let { data ->
            val workRequest = OneTimeWorkRequest.Builder(UrlGetRequestWorker::class.java)
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10000L, TimeUnit.MILLISECONDS)
                .setInputData(data)
                .build()

            workManager.enqueue(workRequest)
        }
    }
}

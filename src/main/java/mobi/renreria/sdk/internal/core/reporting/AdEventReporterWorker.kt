/*
 * Uploads locally stored ad, network, session and video events to an event API from a WorkManager
 * background job. doWork sets the app context on the service locator, reads the shared repository
 * and API from it, then runs nine send loops at the same time on the IO dispatcher. Each loop
 * handles one event type. It takes the next stored event, sends it, and deletes it only after the
 * API accepts it. The job's result merges all nine loop outcomes into a single success or retry.
 */
package mobi.renreria.sdk.internal.core.reporting

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import mobi.renreria.sdk.internal.common.AppServiceLocator
import mobi.renreria.sdk.internal.core.reporting.api.EventSink

/**
 * As a CoroutineWorker, doWork is a suspend function, so the loops below can suspend on sends and
 * repository calls without blocking a thread.
 */
internal class AdEventReporterWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    // Each send loop drains its stored events one by one and deletes every event the API
    // accepted; it returns false as soon as a send fails and true once nothing is left.
    private suspend fun sendAdRequestEvents(
        adEventReporterRepository: AdEventReporterRepository<Int?>,
        adEventApi: EventSink
    ): Boolean {
        while (true) {
            // The getter returns an id and body pair, or null when nothing of this type is stored;
            // null ends the loop with true, so an empty store counts as success.
            val (id, body) = adEventReporterRepository.getAdRequest() ?: return true
            // Deleting only after a true result keeps a rejected event stored, so a retried run
            // sends it again.
            if (!adEventApi.sendAdRequest(body)) return false
            adEventReporterRepository.deleteAdRequest(id)
        }
    }

    private suspend fun sendAdResponseEvents(
        adEventReporterRepository: AdEventReporterRepository<Int?>,
        adEventApi: EventSink
    ): Boolean {
        while (true) {
            val (id, body) = adEventReporterRepository.getAdResponse() ?: return true
            if (!adEventApi.sendAdResponse(body)) return false
            adEventReporterRepository.deleteAdResponse(id)
        }
    }

    private suspend fun sendClickEvents(
        adEventReporterRepository: AdEventReporterRepository<Int?>,
        adEventApi: EventSink
    ): Boolean {
        while (true) {
            val (id, body) = adEventReporterRepository.getClick() ?: return true
            if (!adEventApi.sendClick(body)) return false
            adEventReporterRepository.deleteClick(id)
        }
    }

    private suspend fun sendImpressionEvents(
        adEventReporterRepository: AdEventReporterRepository<Int?>,
        adEventApi: EventSink
    ): Boolean {
        while (true) {
            val (id, body) = adEventReporterRepository.getImpression() ?: return true
            if (!adEventApi.sendImpression(body)) return false
            adEventReporterRepository.deleteImpression(id)
        }
    }

    private suspend fun sendNetworkRequestEvents(
        adEventReporterRepository: AdEventReporterRepository<Int?>,
        adEventApi: EventSink
    ): Boolean {
        while (true) {
            val (id, body) = adEventReporterRepository.getNetworkRequest() ?: return true
            if (!adEventApi.sendNetworkRequest(body)) return false
            adEventReporterRepository.deleteNetworkRequest(id)
        }
    }

    private suspend fun sendNetworkResponseEvents(
        adEventReporterRepository: AdEventReporterRepository<Int?>,
        adEventApi: EventSink
    ): Boolean {
        while (true) {
            val (id, body) = adEventReporterRepository.getNetworkResponse() ?: return true
            if (!adEventApi.sendNetworkResponse(body)) return false
            adEventReporterRepository.deleteNetworkResponse(id)
        }
    }

    private suspend fun sendSessionEvents(
        adEventReporterRepository: AdEventReporterRepository<Int?>,
        adEventApi: EventSink
    ): Boolean {
        while (true) {
            // Unlike the other loops, this one reads through getLatestClosedSession, so which
            // session rows it drains depends on that repository method.
            val (id, body) = adEventReporterRepository.getLatestClosedSession() ?: return true
            if (!adEventApi.sendSession(body)) return false
            adEventReporterRepository.deleteSession(id)
        }
    }

    private suspend fun sendSessionStartEvents(
        adEventReporterRepository: AdEventReporterRepository<Int?>,
        adEventApi: EventSink
    ): Boolean {
        while (true) {
            val (id, body) = adEventReporterRepository.getSessionStart() ?: return true
            if (!adEventApi.sendSessionStart(body)) return false
            adEventReporterRepository.deleteSessionStart(id)
        }
    }

    /**
     * A failure here stops only this event type; the other loops keep going in their own
     * coroutines.
     */
    private suspend fun sendVideoCompletionEvents(
        adEventReporterRepository: AdEventReporterRepository<Int?>,
        adEventApi: EventSink
    ): Boolean {
        while (true) {
            val (id, body) = adEventReporterRepository.getVideoCompletion() ?: return true
            if (!adEventApi.sendVideoCompletion(body)) return false
            adEventReporterRepository.deleteVideoCompletion(id)
        }
    }

    override suspend fun doWork(): Result {
        // This runs before the repository and API are read from the same locator on the next
        // lines.
        AppServiceLocator.setAppContextOnMainThread(applicationContext)
        // Because of type erasure, the Int? type argument in this cast is not checked at runtime;
        // it only matches the parameter type the send loops declare.
        val adEventReporterRepository =
            AppServiceLocator.adEventReporterRepository as AdEventReporterRepository<Int?>
        val adEventApi = AppServiceLocator.adEventApi
        // withContext returns only after all nine async children finish. If one throws, the others
        // are cancelled and the exception leaves doWork.
        return withContext(Dispatchers.IO) {
            // For example, eight loops returning true and the click loop returning false give
            // hasFailures true and Result.retry(); nine true results give Result.success().
            listOf(
                async { sendAdRequestEvents(adEventReporterRepository, adEventApi) },
                async { sendAdResponseEvents(adEventReporterRepository, adEventApi) },
                async { sendNetworkRequestEvents(adEventReporterRepository, adEventApi) },
                async { sendNetworkResponseEvents(adEventReporterRepository, adEventApi) },
                async { sendImpressionEvents(adEventReporterRepository, adEventApi) },
                async { sendVideoCompletionEvents(adEventReporterRepository, adEventApi) },
                async { sendClickEvents(adEventReporterRepository, adEventApi) },
                async { sendSessionStartEvents(adEventReporterRepository, adEventApi) },
                async { sendSessionEvents(adEventReporterRepository, adEventApi) },
            )
                .awaitAll()
                .any { isSendingSuccessful -> !isSendingSuccessful }
                // Any failed send schedules the work again.
                .let { hasFailures -> if (hasFailures) Result.retry() else Result.success() }
        }
    }
}

/*
 * Exposes the cached ad's impression data both as a current value and as change callbacks
 * collected in the given coroutine scope.
 */
package mobi.renreria.sdk.internal.core.ilrd

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import mobi.renreria.sdk.internal.core.ad.baseinterstitial.CachedAdRepository
import mobi.renreria.sdk.publisher.RenreriaAdToDisplayILRD
import mobi.renreria.sdk.publisher.RenreriaImpressionData

internal class RenreriaAdToDisplayILRDImpl(
    private val scope: CoroutineScope,
    private val cachedAdRepository: CachedAdRepository<*, *>,
) : RenreriaAdToDisplayILRD {

    private var listenerJob: Job? = null

    override val adToDisplayILRD: RenreriaImpressionData?
        get() = cachedAdRepository.impressionData.value

    override fun setAdToDisplayILRDChangedListener(listener: RenreriaAdToDisplayILRD.Listener?) {
        // One listener at most: the previous collection is cancelled first, so passing null just
        // removes it.
        listenerJob?.cancel()
        listener ?: return

        listenerJob = cachedAdRepository.impressionData
            .onEach { if (it != null) listener.onAdToDisplayILRDChanged(it) }
            .launchIn(scope)
    }
}

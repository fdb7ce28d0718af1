/*
 * Stands in for a banner whose placement is looked up asynchronously on the main dispatcher when
 * the wrapper is built. Once the lookup returns, the real banner is built through the supplied
 * factory and the stored listener is passed on to it. If no placement was found, the listener is
 * told the load failed instead. Setting the listener goes through the same dispatch, so the
 * listener can be assigned before or after creation.
 */
package mobi.renreria.sdk.internal.core.ad.lazyinit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import mobi.renreria.sdk.internal.BannerController
import mobi.renreria.sdk.internal.core.api.config.Placement
import mobi.renreria.sdk.internal.core.api.config.PlacementType
import mobi.renreria.sdk.publisher.Renreria
import mobi.renreria.sdk.publisher.BannerListener

internal class LazyRenreriaBanner(private val placementName: String,
                       private val createRenreriaBanner: (placement: Placement) -> BannerController) : BannerController {

    override var listener : BannerListener? = null
        set(value) {
            field = value
            dispatchListener()
        }

    private var renreriaBanner: BannerController? = null

    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)

    private val adCreationJob: Job = scope.launch {
        Renreria.tryGetPlacement(placementName, PlacementType.Banner)?.let { placement ->
            renreriaBanner = createRenreriaBanner(placement)
        }
        // Runs after creation so a listener set before the placement resolved still gets attached
        // or notified; the job is still active while it runs, so it says creation has ended.
        dispatchListener(isCreationDone = true)
    }

    /**
     * While creation is still running and no banner exists, this does nothing and the listener is
     * only stored.
     */
    private fun dispatchListener(isCreationDone: Boolean = adCreationJob.isCompleted) {
        when {
            renreriaBanner != null -> renreriaBanner!!.listener = listener
            isCreationDone -> listener?.onAdLoadFailed(createPlacementError(false))
        }
    }

    /**
     * Cancelling the scope abandons a placement lookup that is still in progress.
     */
    override fun destroy() {
        scope.cancel()
        renreriaBanner?.destroy()
    }

}

/*
 * Wraps an interstitial ad whose placement is looked up asynchronously on the main dispatcher when
 * the wrapper is built. After the lookup, the real ad is created with the constructor's listener,
 * and any impression-data listener set earlier is passed on to it. Until then, the state
 * properties report null or not loaded. Instead of waiting, load and show send a placement error
 * to the listener.
 */
package mobi.renreria.sdk.internal.core.ad.lazyinit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import mobi.renreria.sdk.internal.core.api.config.Placement
import mobi.renreria.sdk.internal.core.api.config.PlacementType
import mobi.renreria.sdk.publisher.Renreria
import mobi.renreria.sdk.publisher.RenreriaAdToDisplayILRD
import mobi.renreria.sdk.publisher.RenreriaAdToDisplayInfoApi
import mobi.renreria.sdk.publisher.RenreriaImpressionData
import mobi.renreria.sdk.publisher.RenreriaInterstitialAd
import mobi.renreria.sdk.publisher.InterstitialListener

internal class LazyRenreriaInterstitialAd(
    private val placementName: String,
    private val listener: InterstitialListener?,
    private val createRenreriaInterstitialAd: (placement: Placement, listener: InterstitialListener?) -> RenreriaInterstitialAd
) : RenreriaInterstitialAd {

    private var interstitialAd: RenreriaInterstitialAd? = null

    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)

    private val adCreationJob: Job = scope.launch {
        Renreria.tryGetPlacement(placementName, PlacementType.Interstitial)?.let { placement ->
            interstitialAd = createRenreriaInterstitialAd(placement, listener)
            updateIlrdListener()
        }
    }

    /**
     * Kept here so that a listener set before the ad exists can be attached once creation
     * finishes.
     */
    private var ilrdListener: RenreriaAdToDisplayILRD.Listener? = null

    override fun destroy() {
        scope.cancel()
        interstitialAd?.destroy()
    }

    override val adToDisplayILRD: RenreriaImpressionData?
        get() = interstitialAd?.adToDisplayILRD

    override val adToDisplayInfo: RenreriaAdToDisplayInfoApi.Info?
        get() = interstitialAd?.adToDisplayInfo

    override val isAdLoaded: Boolean
        get() = interstitialAd?.isAdLoaded ?: false

    /**
     * The null check runs on the main dispatcher. isActive is true while the lookup is still
     * pending and false when the lookup ended without a placement.
     */
    override fun load() {
        scope.launch {
            when (val localInterstitial = interstitialAd) {
                null -> listener?.onAdLoadFailed(createPlacementError(adCreationJob.isActive))
                else -> localInterstitial.load()
            }
        }
    }

    /**
     * Stores the listener and applies it at once if the ad already exists; otherwise it is applied
     * when the ad is created.
     */
    override fun setAdToDisplayILRDChangedListener(listener: RenreriaAdToDisplayILRD.Listener?) {
        this.ilrdListener = listener
        updateIlrdListener()
    }

    override fun show() {
        scope.launch {
            when (val localInterstitial = interstitialAd) {
                null -> listener?.onAdShowFailed(createPlacementError(adCreationJob.isActive))
                else -> localInterstitial.show()
            }
        }
    }

    private fun updateIlrdListener() {
        interstitialAd?.setAdToDisplayILRDChangedListener(ilrdListener)
    }

}

/*
 * Placeholder interstitial built around a fixed error message: it never loads and turns each load
 * or show into a logged failure carrying one shared error object.
 */
package mobi.renreria.sdk.internal.core.ad.lazyinit

import mobi.renreria.sdk.internal.RenreriaLogger
import mobi.renreria.sdk.publisher.RenreriaAdError
import mobi.renreria.sdk.publisher.RenreriaAdToDisplayILRD
import mobi.renreria.sdk.publisher.RenreriaAdToDisplayInfoApi
import mobi.renreria.sdk.publisher.RenreriaImpressionData
import mobi.renreria.sdk.publisher.RenreriaInterstitialAd
import mobi.renreria.sdk.publisher.InterstitialListener

internal class ErrorInterstitialAd(
    private val errorMessage: String,
    private val listener: InterstitialListener?,
) : RenreriaInterstitialAd {
    /**
     * Built once, so every callback receives the same instance.
     */
    private val error = RenreriaAdError(errorMessage)

    override val adToDisplayILRD: RenreriaImpressionData?
        get() = null
    override val adToDisplayInfo: RenreriaAdToDisplayInfoApi.Info? = null
    override val isAdLoaded: Boolean = false

    init {
        // Construction logs with forced logging and notifies the listener at once; later load and
        // show calls log without forcing, so the first report is always logged.
        RenreriaLogger.error(msg = errorMessage, forceLogging = true)
        listener?.onAdLoadFailed(error)
    }

    override fun destroy() {
        // do nothing
    }

    override fun load() {
        RenreriaLogger.error(msg = errorMessage)
        listener?.onAdLoadFailed(error)
    }

    override fun setAdToDisplayILRDChangedListener(listener: RenreriaAdToDisplayILRD.Listener?) {
        // do nothing
    }

    override fun show() {
        RenreriaLogger.error(msg = errorMessage)
        listener?.onAdShowFailed(error)
    }
}

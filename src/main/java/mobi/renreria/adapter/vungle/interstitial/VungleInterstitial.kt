/*
 * Wraps one Vungle placement as an interstitial and acts as its own load and play callback for the
 * SDK, turning those events into InterstitialListener calls. load and show pass the placement id
 * to the SDK. destroy clears the listener, so any later callbacks become no-ops.
 */
package mobi.renreria.adapter.vungle.interstitial

import com.vungle.warren.LoadAdCallback
import com.vungle.warren.PlayAdCallback
import com.vungle.warren.Vungle
import com.vungle.warren.error.VungleException

import mobi.renreria.sdk.internal.adapter.AdLoadOperationAvailability
import mobi.renreria.sdk.internal.adapter.AlwaysReadyToLoadAd
import mobi.renreria.sdk.internal.adapter.Interstitial
import mobi.renreria.sdk.internal.adapter.InterstitialListener

class VungleInterstitial(
    private val placementId: String,
    listener: InterstitialListener
) : Interstitial, AdLoadOperationAvailability by AlwaysReadyToLoadAd, LoadAdCallback, PlayAdCallback {

    private var _listener: InterstitialListener? = listener

    override fun load() {
        Vungle.loadAd(placementId, this)
    }

    override fun show() {
        Vungle.playAd(placementId, null, this)
    }

    override fun destroy() {
        _listener = null
    }

    // region Listeners
    override fun onAdLoad(id: String) {
        _listener?.onLoad()
    }

    override fun onError(id: String, exception: VungleException) {
        // A single override serves both the load and the play callback interfaces, so failures
        // from either are reported the same way.
        _listener?.onError()
    }

    override fun onAdStart(id: String) {
        // An ad start is reported as both show and impression, in that order.
        _listener?.onShow()
        _listener?.onImpression()
    }

    override fun onAdRewarded(id: String) {
    }

    override fun onAdViewed(id: String) {
    }

    override fun onAdClick(id: String) {
        _listener?.onClick()
    }

    override fun onAdEnd(id: String) {
    }

    override fun onAdEnd(id: String, completed: Boolean, isCTAClicked: Boolean) {

        // For example, completed=false gives onSkip then onHide, and completed=true gives
        // onComplete then onHide.
        if (completed) {
            _listener?.onComplete()
        } else {
            _listener?.onSkip()
        }

        _listener?.onHide()
    }

    override fun onAdLeftApplication(id: String) {
    }
    // endregion
}

/*
 * Wraps one Unity Ads placement as an Interstitial by delegating load, show and listener
 * registration to the shared UnityAdsInterstitialManager, keyed by placement id. It also turns the
 * Unity Ads callbacks it receives into InterstitialListener events. Construction registers this
 * instance through tryAddListener, and that result becomes isAdLoadOperationAvailable. destroy
 * unregisters the instance and forces the flag to false.
 */
package mobi.renreria.adapter.unityads.interstitial

import android.app.Activity
import com.unity3d.ads.IUnityAdsListener
import com.unity3d.ads.UnityAds
import mobi.renreria.adapter.unityads.core.UnityAdsInterstitialManager
import mobi.renreria.sdk.internal.adapter.Interstitial
import mobi.renreria.sdk.internal.adapter.InterstitialListener

class UnityAdsInterstitial(
    private val activity: Activity,
    private val placementId: String,
    private val listener: InterstitialListener
) : Interstitial, IUnityAdsListener {

    /**
     * Evaluated once, when the object is constructed; after that only destroy changes it.
     */
    private var adLoadOperationAvailable = UnityAdsInterstitialManager.tryAddListener(placementId, this)

    override val isAdLoadOperationAvailable: Boolean
        get() = adLoadOperationAvailable

    override fun load() {
        UnityAdsInterstitialManager.load(placementId)
    }

    override fun show() {
        UnityAdsInterstitialManager.show(activity, placementId, this)
    }

    override fun destroy() {
        UnityAdsInterstitialManager.removeListener(placementId, this)
        adLoadOperationAvailable = false
    }

    /**
     * The placementId parameter shadows the constructor field and is never compared, so every
     * callback delivered to this instance is forwarded as is.
     */
    override fun onUnityAdsReady(placementId: String?) {
        listener.onLoad()
    }

    override fun onUnityAdsStart(placementId: String?) {
        listener.onShow()
        listener.onImpression()
    }

    override fun onUnityAdsFinish(placementId: String?, showResult: UnityAds.FinishState?) {
        // A null showResult skips the outcome event, but onHide below still fires.
        showResult?.let {
            when (it) {
                UnityAds.FinishState.COMPLETED -> listener.onComplete()
                UnityAds.FinishState.SKIPPED -> listener.onSkip()
                UnityAds.FinishState.ERROR -> listener.onError()
            }
        }
        // Fires after the outcome event, so a finished ad gives, for example, onComplete then
        // onHide.
        listener.onHide()
    }

    /**
     * The error kind and message are dropped; any error becomes a plain onError.
     */
    override fun onUnityAdsError(error: UnityAds.UnityAdsError?, message: String?) {
        listener.onError()
    }

}

/*
 * Shares Unity's one global ad listener among interstitial placements, with at most one listener
 * per placement. The AutoSubscribeListener is built with lambdas that add this object to UnityAds
 * and remove it again. load answers from Unity's ready state through the placement's listener,
 * while show records the caller so that start and finish callbacks reach it.
 */
package mobi.renreria.adapter.unityads.core

import android.app.Activity

import com.unity3d.ads.IUnityAdsListener
import com.unity3d.ads.UnityAds

import mobi.renreria.sdk.internal.common.AutoSubscribeListener

internal object UnityAdsInterstitialManager : IUnityAdsListener {

    private val listener: AutoSubscribeListener<String, IUnityAdsListener> =
        AutoSubscribeListener(
            {
                UnityAds.addListener(this)
            },
            {
                UnityAds.removeListener(this)
            }
        )

    /**
     * Returns false without any change when the placement already has a listener, so a second ad
     * on one placement is refused instead of sharing callbacks.
     */
    fun tryAddListener(placementId: String, listener: IUnityAdsListener): Boolean {
        return if (this.listener.hasListeners(placementId)) {
            false
        } else {
            this.listener.addListener(placementId, listener)
            true
        }
    }

    fun removeListener(placementId: String, listener: IUnityAdsListener) {
        this.listener.removeListener(placementId, listener)
        // Clearing the current ad stops later playback callbacks from reaching a listener removed
        // while its ad was showing.
        if (currentDisplayingAd == listener) {
            currentDisplayingAd = null
        }
    }

    /**
     * Requests nothing from Unity and only reports the current ready state; for example, a
     * placement that is not ready gets INTERNAL_ERROR with "Ad is not ready".
     */
    fun load(placementId: String) {
        if(UnityAds.isReady(placementId)) {
            listener.invoke(placementId) {
                it.onUnityAdsReady(placementId)
            }
        } else {
            listener.invoke(placementId) {
                it.onUnityAdsError(UnityAds.UnityAdsError.INTERNAL_ERROR, "Ad is not ready")
            }
        }
    }

    fun show(activity: Activity, placementId: String, currentDisplayingAd: IUnityAdsListener) {
        this.currentDisplayingAd = currentDisplayingAd
        UnityAds.show(activity, placementId)
    }

    // Playback callbacks are forwarded to the ad that is currently being shown
    private var currentDisplayingAd: IUnityAdsListener? = null

    override fun onUnityAdsStart(placementId: String?) {
        currentDisplayingAd?.onUnityAdsStart(placementId)
    }

    override fun onUnityAdsFinish(placementId: String?, finishState: UnityAds.FinishState?) {
        currentDisplayingAd?.onUnityAdsFinish(placementId, finishState)
        // Reset after finish so that a later start or finish is not delivered to the ad that
        // already ended.
        currentDisplayingAd = null
    }

    /**
     * The global ready and error callbacks are ignored, and placements learn about readiness only
     * through load.
     */
    override fun onUnityAdsReady(placementId: String?) {

    }

    override fun onUnityAdsError(error: UnityAds.UnityAdsError?, message: String?) {

    }
}

/*
 * Adapts a MyTarget InterstitialAd to the SDK's Interstitial contract. Load, show and destroy go
 * to the wrapped ad, and this object, registered as that ad's listener, turns each MyTarget
 * callback into InterstitialListener calls.
 */
package mobi.renreria.adapter.mytarget.interstitial

import android.app.Activity

import com.my.target.ads.InterstitialAd

import mobi.renreria.sdk.internal.adapter.AdLoadOperationAvailability
import mobi.renreria.sdk.internal.adapter.AlwaysReadyToLoadAd
import mobi.renreria.sdk.internal.adapter.Interstitial
import mobi.renreria.sdk.internal.adapter.InterstitialListener

/**
 * Wrapper around MyTarget Interstitial interface.
 */
internal class MyTargetInterstitial(
    activity: Activity,
    slotId: Int,
    private val bidId: String?,
    private val listener: InterstitialListener,
) : Interstitial, AdLoadOperationAvailability by AlwaysReadyToLoadAd,
    InterstitialAd.InterstitialAdListener {

    private val ad = InterstitialAd(slotId, activity)

    /**
     * Set only by onVideoCompleted and read in onDismiss, it tells a finished view from a skipped
     * one.
     */
    private var isComplete = false

    init {
        ad.setListener(this)
    }

    override fun load() {
        // Bid factories pass a bid id and get loadFromBid, while the plain factory passes null and
        // gets ad.load().
        if (bidId != null) {
            ad.loadFromBid(bidId)
        } else {
            ad.load()
        }
    }

    override fun show() {
        ad.show()
    }

    override fun destroy() {
        ad.destroy()
    }

    override fun onLoad(interstitialAd: InterstitialAd) {
        listener.onLoad()
    }

    override fun onNoAd(reason: String, interstitialAd: InterstitialAd) {
        listener.onError()
    }

    override fun onClick(interstitialAd: InterstitialAd) {
        listener.onClick()
    }

    override fun onDismiss(interstitialAd: InterstitialAd) {
        // A dismissal before completion reports onSkip and then onHide, and a dismissal after
        // completion reports only onHide.
        if (!isComplete) {
            listener.onSkip()
        }
        listener.onHide()
    }

    override fun onVideoCompleted(interstitialAd: InterstitialAd) {
        isComplete = true
        listener.onComplete()
    }

    /**
     * A display counts as both a show and an impression, reported in that order.
     */
    override fun onDisplay(interstitialAd: InterstitialAd) {
        listener.onShow()
        listener.onImpression()
    }
}

/*
 * Wraps a Pangle full-screen video ad as an Interstitial and turns the SDK's callbacks into
 * InterstitialListener events. load asks the ad manager for an ad on the given code id. When an ad
 * arrives, the class registers itself as that ad's interaction listener. It reports onLoad only
 * once the video is cached. show does nothing until an ad has arrived. destroy detaches
 * everything, after which every callback is a no-op.
 */
package mobi.renreria.adapter.pangle.interstitial

import android.app.Activity

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd

import mobi.renreria.sdk.internal.adapter.AdLoadOperationAvailability
import mobi.renreria.sdk.internal.adapter.AlwaysReadyToLoadAd
import mobi.renreria.sdk.internal.adapter.Interstitial
import mobi.renreria.sdk.internal.adapter.InterstitialListener

internal class PangleInterstitial(
    private val activity: Activity,
    private val codeId: String,
    listener: InterstitialListener,
) :
    Interstitial,
    AdLoadOperationAvailability by AlwaysReadyToLoadAd,
    TTAdNative.FullScreenVideoAdListener,
    TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    private val adNative: TTAdNative =
        TTAdSdk.getAdManager().createAdNative(activity)

    private var ad: TTFullScreenVideoAd? = null

    /**
     * Nullable so destroy can drop the caller's listener, and late SDK callbacks then reach no
     * one.
     */
    private var _listener: InterstitialListener? = listener

    override fun load() {
        val adSlot: AdSlot = AdSlot.Builder()
            .setCodeId(codeId)
            .setSupportDeepLink(true)
            .build()

        adNative.loadFullScreenVideoAd(adSlot, this)
    }

    override fun show() {
        // Silently does nothing if no ad has been loaded yet or the ad was destroyed.
        ad?.showFullScreenVideoAd(activity)
    }

    override fun destroy() {
        _listener = null
        // Detach this object from the ad before dropping it, so the ad no longer holds a reference
        // back here.
        ad?.setFullScreenVideoAdInteractionListener(null)
        ad = null
    }

    /**
     * The SDK's code and message are not passed on, because the listener's onError takes no
     * arguments.
     */
    override fun onError(code: Int, message: String?) {
        _listener?.onError()
    }

    // OnLoad

    override fun onFullScreenVideoAdLoad(loadedAd: TTFullScreenVideoAd?) {
        // A null loadedAd clears any earlier ad, so show becomes a no-op.
        ad = loadedAd?.apply {
            setFullScreenVideoAdInteractionListener(this@PangleInterstitial)
        }
    }

    override fun onFullScreenVideoCached() {
        // Ready is reported on cache rather than on load, so the caller is told onLoad only when
        // the video can be played.
        _listener?.onLoad()
    }

    // Interstitial

    override fun onAdShow() {
        // A single SDK show event counts as both the show and the impression.
        _listener?.apply {
            onShow()
            onImpression()
        }
    }

    override fun onAdVideoBarClick() {
        _listener?.onClick()
    }

    override fun onAdClose() {
        _listener?.onHide()
    }

    override fun onVideoComplete() {
        _listener?.onComplete()
    }

    override fun onSkippedVideo() {
        _listener?.onSkip()
    }
}

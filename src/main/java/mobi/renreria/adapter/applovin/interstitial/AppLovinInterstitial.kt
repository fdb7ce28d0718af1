/*
 * Wraps an AppLovin interstitial for one zone behind the Interstitial contract and turns AppLovin
 * callbacks into InterstitialListener events. load asks the ad service for the next ad, and
 * adReceived stores it. show attaches the display, click and video listeners to a lazily created
 * dialog and renders the stored ad. destroy drops the listener and the ad and detaches the show
 * listeners.
 */
package mobi.renreria.adapter.applovin.interstitial

import android.app.Activity
import com.applovin.adview.AppLovinInterstitialAd
import com.applovin.adview.AppLovinInterstitialAdDialog
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdClickListener
import com.applovin.sdk.AppLovinAdDisplayListener
import com.applovin.sdk.AppLovinAdLoadListener
import com.applovin.sdk.AppLovinAdVideoPlaybackListener
import com.applovin.sdk.AppLovinSdk
import mobi.renreria.sdk.internal.adapter.AdLoadOperationAvailability
import mobi.renreria.sdk.internal.adapter.AlwaysReadyToLoadAd
import mobi.renreria.sdk.internal.adapter.Interstitial
import mobi.renreria.sdk.internal.adapter.InterstitialListener

/**
 * @suppress
 */
class AppLovinInterstitial(
    private val activity: Activity,
    private val zoneId: String,
    listener: InterstitialListener,
    private val applovinSdk: AppLovinSdk
) : Interstitial,
    AdLoadOperationAvailability by AlwaysReadyToLoadAd,
    AppLovinAdLoadListener,
    AppLovinAdDisplayListener,
    AppLovinAdClickListener,
    AppLovinAdVideoPlaybackListener {

    /**
     * Nullable so that destroy can cut it off, because every callback uses a safe call and stays
     * silent afterward.
     */
    private var interstitialListener: InterstitialListener? = listener
    private var ad: AppLovinAd? = null

    /**
     * True only after show has attached this object to adHandler, and false again once the
     * listeners are detached.
     */
    private var needDetachShowListeners = false

    /**
     * The dialog is created on first access, so an interstitial that is never shown never creates
     * one.
     */
    private val adHandler: AppLovinInterstitialAdDialog by lazy {
        AppLovinInterstitialAd.create(applovinSdk, activity)
    }

    override fun load() {
        applovinSdk.adService.loadNextAdForZoneId(zoneId, this)
    }

    override fun show() {
        attachShowListeners()
        // With no ad received yet, the listeners are attached but nothing is rendered and no event
        // fires.
        ad?.let { adHandler.showAndRender(it) }
    }

    private fun attachShowListeners() {
        needDetachShowListeners = true
        adHandler.setAdDisplayListener(this)
        adHandler.setAdClickListener(this)
        adHandler.setAdVideoPlaybackListener(this)
    }

    private fun tryDetachShowListeners() {
        // Returning early keeps destroy from touching adHandler, which would otherwise create the
        // dialog only to clear it.
        if (!needDetachShowListeners) return

        needDetachShowListeners = false
        adHandler.setAdDisplayListener(null)
        adHandler.setAdClickListener(null)
        adHandler.setAdVideoPlaybackListener(null)
    }

    override fun destroy() {
        interstitialListener = null
        ad = null
        tryDetachShowListeners()
    }

    override fun adReceived(ad: AppLovinAd?) {
        // The ad may be null, and show then renders nothing.
        this.ad = ad
        interstitialListener?.onLoad()
    }

    /**
     * errorCode is not passed on, so the listener only gets onError.
     */
    override fun failedToReceiveAd(errorCode: Int) {
        interstitialListener?.onError()
    }

    override fun adDisplayed(ad: AppLovinAd) {
        // A single display reports both a show and an impression.
        interstitialListener?.onShow()
        interstitialListener?.onImpression()
    }

    override fun adHidden(ad: AppLovinAd) {
        interstitialListener?.onHide()
    }

    override fun adClicked(ad: AppLovinAd) {
        interstitialListener?.onClick()
    }

    override fun videoPlaybackBegan(ad: AppLovinAd) {
        // Do nothing here.
    }

    override fun videoPlaybackEnded(ad: AppLovinAd, percentViewed: Double, fullyWatched: Boolean) {
        // fullyWatched alone decides between onComplete and onSkip.
        if (fullyWatched) interstitialListener?.onComplete() else interstitialListener?.onSkip()
    }
}

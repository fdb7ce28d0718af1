package mobi.renreria.adapter.applovinmax.interstitial

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxInterstitialAd
import mobi.renreria.adapter.applovinmax.core.AppLovinMaxBid
import mobi.renreria.sdk.internal.adapter.AdLoadOperationAvailability
import mobi.renreria.sdk.internal.adapter.AlwaysReadyToLoadAd
import mobi.renreria.sdk.internal.adapter.ExternalBidInterstitial
import mobi.renreria.sdk.internal.adapter.Interstitial
import mobi.renreria.sdk.internal.adapter.InterstitialListener

/**
 * A MAX interstitial of an ad unit as an external bid. requestBid loads it, which runs the MAX
 * auction; once the bid has won, attachListener makes it the interstitial to load and show.
 */
internal class AppLovinMaxBidInterstitial(
    activity: Activity,
    adUnitId: String,
) : AppLovinMaxBid(), ExternalBidInterstitial, AdLoadOperationAvailability by AlwaysReadyToLoadAd {

    /**
     * Null until the bid has won and after destroy, so MAX callbacks at those times are dropped.
     */
    private var listener: InterstitialListener? = null

    /**
     * Created with the bid, so requestBid can load it right away.
     */
    private val interstitialAd = MaxInterstitialAd(adUnitId, activity).apply {
        setListener(this@AppLovinMaxBidInterstitial)
    }

    override fun requestBid(): ExternalBidInterstitial {
        interstitialAd.loadAd()
        return this
    }

    override fun attachListener(listener: InterstitialListener): Interstitial {
        this.listener = listener
        return this
    }

    /**
     * MAX loaded the ad when it bid, so a filled bid is loaded at once.
     */
    override fun load() {
        // A failed or unanswered bid reports an error instead of a load.
        if (isFilled) listener?.onLoad() else listener?.onError()
    }

    override fun show() {
        // Shows the ad MAX loaded during the bid; the bid state is not checked here.
        interstitialAd.showAd()
    }

    override fun destroy() {
        // Dropping the listener silences any MAX callbacks that arrive after destroy.
        listener = null
        // MAX's ad is destroyed after the listener is dropped.
        interstitialAd.destroy()
    }

    /**
     * Show and impression are both reported from the single display callback.
     */
    override fun onAdDisplayed(ad: MaxAd) {
        listener?.onShow()
        listener?.onImpression()
    }

    override fun onAdClicked(ad: MaxAd) {
        listener?.onClick()
    }

    /**
     * Hide is reported as MAX reports it; nothing else is released here.
     */
    override fun onAdHidden(ad: MaxAd) {
        listener?.onHide()
    }
}

package mobi.renreria.adapter.applovinmax.banner

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdView
import mobi.renreria.adapter.applovinmax.core.AppLovinMaxBid
import mobi.renreria.sdk.internal.adapter.Banner
import mobi.renreria.sdk.internal.adapter.BannerContainer
import mobi.renreria.sdk.internal.adapter.BannerListener
import mobi.renreria.sdk.internal.adapter.ExternalBidBanner

/**
 * A MAX banner of an ad unit as an external bid. requestBid loads its view, which runs the MAX
 * auction; once the bid has won, attachListener makes it the banner to load, which puts the view
 * in the container.
 */
internal class AppLovinMaxBidBanner(
    activity: Activity,
    private val container: BannerContainer,
    adUnitId: String,
) : AppLovinMaxBid(), ExternalBidBanner {

    /**
     * Null until the bid has won and again after destroy. MAX callbacks at those times reach no
     * one.
     */
    private var listener: BannerListener? = null

    /**
     * The view exists from construction, so requestBid can start its auction at once.
     */
    private val adView = MaxAdView(adUnitId, activity).apply {
        setListener(this@AppLovinMaxBidBanner)
    }

    override fun requestBid(): ExternalBidBanner {
        adView.loadAd()
        return this
    }

    override fun attachListener(listener: BannerListener): Banner {
        this.listener = listener
        return this
    }

    /**
     * MAX filled the view when it bid; it is shown as soon as it is added, so show and impression
     * are reported with the load.
     */
    override fun load() {
        // A bid that failed or has not yet answered loads nothing and reports an error.
        if (!isFilled) {
            listener?.onError()
            return
        }
        // Load is reported before the view is added; show and impression follow.
        listener?.onLoad()
        container.onAdd(adView)
        listener?.onShow()
        listener?.onImpression()
    }

    override fun destroy() {
        // The listener is dropped before the view is destroyed, so nothing is reported during
        // teardown.
        listener = null
        adView.destroy()
        container.onRemove(adView)
    }

    override fun onAdClicked(ad: MaxAd) {
        listener?.onClick()
    }

    /**
     * A banner view reports no display or hide of its own.
     */
    override fun onAdDisplayed(ad: MaxAd) {
    }

    /**
     * Empty for the same reason as onAdDisplayed.
     */
    override fun onAdHidden(ad: MaxAd) {
    }
}

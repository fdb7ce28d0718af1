/*
 * Wraps an AdMob banner view as the SDK's Banner. The constructor builds a standard-size AdView
 * that reports its events back to this object, and load() sends a request. A successful load adds
 * the view to the container and fires load, show and impression on the listener, while destroy()
 * detaches the callbacks, destroys the view and removes it from the container.
 */
package mobi.renreria.adapter.admob.banner

import android.app.Activity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import mobi.renreria.sdk.internal.adapter.Banner
import mobi.renreria.sdk.internal.adapter.BannerContainer
import mobi.renreria.sdk.internal.adapter.BannerListener

internal class AdMobBanner(
    activity: Activity,
    private val container: BannerContainer,
    adUnitId: String,
    private val listener: BannerListener
): AdListener(), Banner {

    private val adView = AdView(activity).apply {
        this.adUnitId = adUnitId
        adSize = AdSize.BANNER
        adListener = this@AdMobBanner
    }

    override fun load() {
        adView.loadAd(AdRequest.Builder().build())
    }

    override fun destroy() {
        // Detaching first means no late AdMob callback reaches the listener once destruction
        // starts.
        adView.adListener = null
        adView.destroy()

        container.onRemove(adView)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        listener.onError()
    }

    /**
     * Show and impression are reported here, right after the view is added, rather than from
     * onAdImpression.
     */
    override fun onAdLoaded() {
        super.onAdLoaded()
        listener.onLoad()
        container.onAdd(adView)
        listener.onShow()
        listener.onImpression()
    }

    override fun onAdImpression() {
        super.onAdImpression()
    }

    override fun onAdClicked() {
        super.onAdClicked()
        listener.onClick()
    }
}

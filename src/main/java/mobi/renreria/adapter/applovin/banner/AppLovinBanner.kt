/*
 * Presents an AppLovin banner view as the SDK's Banner and translates AppLovin callbacks into
 * BannerListener calls. The view is built at construction with this object registered as its load,
 * click and view-event listener, so callbacks can arrive as soon as load() asks for the next ad. A
 * received ad is reported to the listener, placed in the container, then reported as shown and
 * counted as an impression. destroy() detaches the load listener, destroys the view and removes it
 * from the container.
 */
package mobi.renreria.adapter.applovin.banner

import android.app.Activity

import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewDisplayErrorCode
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdClickListener
import com.applovin.sdk.AppLovinAdLoadListener
import com.applovin.sdk.AppLovinAdSize
import com.applovin.sdk.AppLovinSdk

import mobi.renreria.sdk.internal.adapter.Banner
import mobi.renreria.sdk.internal.adapter.BannerContainer
import mobi.renreria.sdk.internal.adapter.BannerListener

internal class AppLovinBanner(
    activity: Activity,
    private val container: BannerContainer,
    zoneId: String,
    private val listener: BannerListener,
    applovinSdk: AppLovinSdk,
) : Banner,
    AppLovinAdLoadListener,
    AppLovinAdClickListener,
    AppLovinAdViewEventListener {

    private val banner: AppLovinAdView = AppLovinAdView(
        applovinSdk,
        AppLovinAdSize.BANNER,
        zoneId,
        activity
    ).apply {
        setAdLoadListener(this@AppLovinBanner)
        setAdClickListener(this@AppLovinBanner)
        setAdViewEventListener(this@AppLovinBanner)
    }

    override fun load() {
        banner.loadNextAd()
    }

    override fun destroy() {
        // Only the load listener is cleared here; the click and view-event listeners stay
        // registered on the view.
        banner.setAdLoadListener(null)
        banner.destroy()
        container.onRemove(banner)
    }

    /**
     * Show and impression are reported in the same call, right after the view joins the container,
     * so each received ad produces exactly one of each.
     */
    override fun adReceived(ad: AppLovinAd?) {
        listener.onLoad()
        container.onAdd(banner)
        listener.onShow()
        listener.onImpression()
    }

    /**
     * The numeric error code is dropped; the listener only learns that loading failed.
     */
    override fun failedToReceiveAd(errorCode: Int) {
        listener.onError()
    }

    override fun adClicked(ad: AppLovinAd?) {
        listener.onClick()
    }

    override fun adFailedToDisplay(
        ad: AppLovinAd?,
        adView: AppLovinAdView?,
        code: AppLovinAdViewDisplayErrorCode?
    ) {
        listener.onError()
    }

    override fun adClosedFullscreen(ad: AppLovinAd?, adView: AppLovinAdView?) {

    }

    override fun adLeftApplication(ad: AppLovinAd?, adView: AppLovinAdView?) {

    }

    override fun adOpenedFullscreen(ad: AppLovinAd?, adView: AppLovinAdView?) {

    }
}

/*
 * Wraps an Ogury banner view as the SDK's Banner. The view is built once with this object as its
 * callback. load() asks Ogury for an ad, and Ogury's callbacks become BannerListener events. The
 * view is handed to the BannerContainer only after onAdLoaded and is removed from it on destroy().
 */
package mobi.renreria.adapter.ogury.banner

import android.app.Activity
import com.ogury.ed.OguryBannerAdSize
import com.ogury.ed.OguryBannerAdView
import com.ogury.ed.OguryBannerCallback
import mobi.renreria.sdk.internal.adapter.Banner
import mobi.renreria.sdk.internal.adapter.BannerContainer
import mobi.renreria.sdk.internal.adapter.BannerListener

internal class OguryBanner(
    activity: Activity,
    private val container: BannerContainer,
    adUnitId: String,
    private val listener: BannerListener
) : Banner, OguryBannerCallback {
    /**
     * The callback is registered before any load, so every outcome of load() reaches this object.
     * The size is fixed at 320x50.
     */
    private val banner: OguryBannerAdView = OguryBannerAdView(activity).apply {
        setCallback(this@OguryBanner)
        setAdUnit(adUnitId)
        setAdSize(OguryBannerAdSize.SMALL_BANNER_320x50)
    }

    override fun load() {
        banner.loadAd()
    }

    override fun destroy() {
        // Clearing the callback first keeps late Ogury events from reaching the listener after
        // teardown.
        banner.setCallback(null)
        banner.destroy()
        container.onRemove(banner)
    }

    override fun onAdNotAvailable() {
        listener.onError()
    }

    override fun onAdLoaded() {
        listener.onLoad()
        container.onAdd(banner)
    }

    override fun onAdNotLoaded() {
        listener.onError()
    }

    /**
     * A single display event reports both show and impression.
     */
    override fun onAdDisplayed() {
        listener.onShow()
        listener.onImpression()
    }

    override fun onAdError(errorCode: Int) {
        listener.onError()
    }

    override fun onAdClicked() {
        listener.onClick()
    }

    override fun onAdAvailable() {
    }

    override fun onAdClosed() = Unit
}

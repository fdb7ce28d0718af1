/*
 * Shows a fixed 320x50 Yandex banner inside a container supplied by the SDK. The view is built at
 * construction with this object as its event listener, and load() requests an ad. On success the
 * view is added to the container and show and impression are reported at once. destroy() detaches
 * the listener before destroying the view and removing it from the container.
 */
package mobi.renreria.adapter.yandex.banner

import android.app.Activity

import com.yandex.mobile.ads.AdEventListener
import com.yandex.mobile.ads.AdRequest
import com.yandex.mobile.ads.AdRequestError
import com.yandex.mobile.ads.AdSize
import com.yandex.mobile.ads.AdView

import mobi.renreria.sdk.internal.adapter.Banner
import mobi.renreria.sdk.internal.adapter.BannerContainer
import mobi.renreria.sdk.internal.adapter.BannerListener

class YandexBanner(
    activity: Activity,
    private val container: BannerContainer,
    blockId: String,
    private val listener: BannerListener,
) : Banner, AdEventListener {

    private val ad = AdView(activity).apply {
        setBlockId(blockId)
        setAdSize(AdSize.BANNER_320x50)
        setAdEventListener(this@YandexBanner)
    }

    override fun load() {
        ad.loadAd(AdRequest.builder().build())
    }

    override fun destroy() {
        ad.setAdEventListener(null)
        ad.destroy()
        container.onRemove(ad)
    }

    /**
     * Only a successful load adds the view to the container, so a failed load leaves the container
     * untouched.
     */
    override fun onAdLoaded() {
        listener.onLoad()
        container.onAdd(bannerView = ad)
        listener.onShow()
        listener.onImpression()
    }

    override fun onAdFailedToLoad(error: AdRequestError) {
        listener.onError()
    }

    /**
     * Leaving the application is the only event treated as a click.
     */
    override fun onAdLeftApplication() {
        listener.onClick()
    }

    override fun onAdClosed() {
    }

    override fun onAdOpened() {
    }

}

/*
 * Wraps a Smaato BannerView behind the host Banner interface. The view is built with this object
 * as its event listener, and load() requests a 320x50 ad for the ad space id. Smaato callbacks are
 * forwarded to the BannerListener. A successful load puts the view into the BannerContainer, and
 * destroy() takes it out again.
 */
package mobi.renreria.adapter.smaato.banner

import android.app.Activity
import com.smaato.sdk.banner.ad.BannerAdSize
import com.smaato.sdk.banner.widget.BannerError
import com.smaato.sdk.banner.widget.BannerView
import mobi.renreria.sdk.internal.adapter.Banner
import mobi.renreria.sdk.internal.adapter.BannerContainer
import mobi.renreria.sdk.internal.adapter.BannerListener

class SmaatoBanner (
    activity: Activity,
    private val container: BannerContainer,
    private val adSpaceId: String,
    private val listener: BannerListener
) : Banner, BannerView.EventListener {

    private val banner = BannerView(activity).apply {
        setEventListener(this@SmaatoBanner)
    }

    override fun load() = banner.loadAd(adSpaceId, BannerAdSize.XX_LARGE_320x50)
    override fun destroy() {
        // The listener is detached first, so no callback reaches this object while the view is
        // torn down or after it.
        banner.setEventListener(null)
        banner.destroy()
        container.onRemove(banner)
    }

    /**
     * There is no separate show step: onLoad fires, then the view is added to the container, then
     * onShow fires at once.
     */
    override fun onAdLoaded(view: BannerView) {
        listener.onLoad()
        container.onAdd(banner)
        listener.onShow()
    }
    override fun onAdFailedToLoad(view: BannerView, error: BannerError) =
        listener.onError()

    override fun onAdImpression(view: BannerView) = listener.onImpression()

    override fun onAdClicked(view: BannerView) = listener.onClick()

    /**
     * An expired ad is reported through onError, the same way as a failed load.
     */
    override fun onAdTTLExpired(view: BannerView) = listener.onError()
}

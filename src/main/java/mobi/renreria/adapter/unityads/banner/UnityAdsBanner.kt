/*
 * Wraps a Unity Ads banner view of fixed 320x50 size behind the SDK's Banner interface. load()
 * starts the request, and the view's callbacks, kept only when they concern this instance's own
 * view, are relayed to the BannerListener and BannerContainer.
 */
package mobi.renreria.adapter.unityads.banner

import android.app.Activity

import com.unity3d.services.banners.BannerErrorInfo
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize

import mobi.renreria.sdk.internal.adapter.Banner
import mobi.renreria.sdk.internal.adapter.BannerContainer
import mobi.renreria.sdk.internal.adapter.BannerListener

internal class UnityAdsBanner(
    activity: Activity,
    private val container: BannerContainer,
    placementId: String,
    private val listener: BannerListener
) : Banner, BannerView.IListener{

    private val banner = BannerView(activity, placementId, UnityBannerSize(320, 50))

    /**
     * Registering here lets callbacks from load() reach this object, and destroy() clears the
     * listener again before tearing the view down.
     */
    init {
        banner.listener = this
    }

    override fun load() {
        banner.load()
    }

    override fun destroy() {
        banner.listener = null
        banner.destroy()
        container.onRemove(banner)
    }

    override fun onBannerLoaded(banner: BannerView?) {
        // A successful load reports load, attaches the view to the container, then reports show
        // and impression right away, in that order.
        if(banner == this.banner) {
            listener.onLoad()
            container.onAdd(banner)
            listener.onShow()
            listener.onImpression()
        }
    }

    override fun onBannerClick(clickedBanner: BannerView?) {
        if (clickedBanner == banner) {
            listener.onClick()
        }
    }

    override fun onBannerFailedToLoad(banner: BannerView?, errorInfo: BannerErrorInfo?) {
        if (banner == this.banner) {
            listener.onError()
        }
    }

    override fun onBannerLeftApplication(banner: BannerView?) {}
}

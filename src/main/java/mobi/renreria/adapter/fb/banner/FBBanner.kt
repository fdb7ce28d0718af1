/*
 * Wraps an Audience Network AdView of BANNER_HEIGHT_50 size for a placement and relays its
 * callbacks to a BannerListener. load() requests an ad with this object as listener. A successful
 * load reports onLoad, attaches the view to the container, then reports onShow. destroy() flags
 * the instance, destroys the view and detaches it.
 */
package mobi.renreria.adapter.fb.banner

import android.app.Activity

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AdSize
import com.facebook.ads.AdView

import mobi.renreria.sdk.internal.adapter.Banner
import mobi.renreria.sdk.internal.adapter.BannerContainer
import mobi.renreria.sdk.internal.adapter.BannerListener

internal class FBBanner(
    activity: Activity,
    private val container: BannerContainer,
    placementId: String,
    private val listener: BannerListener
) : Banner, AdListener {

    private val adView = AdView(activity, placementId, AdSize.BANNER_HEIGHT_50)
    /**
     * Checked only by the error and load callbacks, so a late result after destroy() neither
     * reports nor re-adds the view. Clicks and impressions are still forwarded.
     */
    private var isDestroyed = false

    override fun load() {
        adView.loadAd(
            adView.buildLoadAdConfig()
                .withAdListener(this)
                .build()
        )
    }

    override fun destroy() {
        isDestroyed = true
        adView.destroy()
        container.onRemove(adView)
    }

    override fun onError(ad: Ad?, error: AdError?) {
        if (isDestroyed) return
        listener.onError()
    }

    override fun onAdLoaded(ad: Ad?) {
        if (isDestroyed) return
        listener.onLoad()
        container.onAdd(adView)
        listener.onShow()
    }

    override fun onAdClicked(ad: Ad?) = listener.onClick()

    override fun onLoggingImpression(ad: Ad?) = listener.onImpression()
}

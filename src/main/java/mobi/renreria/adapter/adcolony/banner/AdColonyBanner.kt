/*
 * Wraps a single AdColony banner request for the SDK's banner interface. load asks AdColony for a
 * banner-sized view and registers this object as its listener, and AdColony's callbacks are then
 * relayed to the BannerListener and the BannerContainer. Once destroy sets isDestroyed, fill and
 * no-fill callbacks that arrive later do nothing.
 */
package mobi.renreria.adapter.adcolony.banner

import com.adcolony.sdk.AdColony
import com.adcolony.sdk.AdColonyAdOptions
import com.adcolony.sdk.AdColonyAdSize
import com.adcolony.sdk.AdColonyAdView
import com.adcolony.sdk.AdColonyAdViewListener
import com.adcolony.sdk.AdColonyZone

import mobi.renreria.sdk.internal.adapter.Banner
import mobi.renreria.sdk.internal.adapter.BannerContainer
import mobi.renreria.sdk.internal.adapter.BannerListener

internal class AdColonyBanner(
    private val container: BannerContainer,
    private val zoneId: String,
    private val listener: BannerListener,
    private val adm: String? = null,
) : AdColonyAdViewListener(), Banner {
    private var ad: AdColonyAdView? = null
    private var isDestroyed = false

    override fun load() {
        AdColony.requestAdView(
            zoneId,
            this,
            AdColonyAdSize.BANNER,
            adm?.let { AdColonyAdOptions().setOption("adm", it) }
        )
    }

    override fun onRequestFilled(ad: AdColonyAdView?) {
        if (isDestroyed) {
            return
        }

        // A null view is ignored with no listener call. Otherwise the view is kept so destroy can
        // tear it down, and load, add, show and impression are reported in that order.
        ad?.let {
            this.ad = it
            listener.onLoad()
            container.onAdd(it)
            listener.onShow()
            listener.onImpression()
        }
    }

    override fun onRequestNotFilled(zone: AdColonyZone?) {
        if (isDestroyed) {
            return
        }

        super.onRequestNotFilled(zone)
        listener.onError()
    }

    override fun onClicked(ad: AdColonyAdView?) {
        super.onClicked(ad)
        listener.onClick()
    }

    override fun destroy() {
        isDestroyed = true
        this.ad?.let {
            it.destroy()
            container.onRemove(it)
        }
    }
}

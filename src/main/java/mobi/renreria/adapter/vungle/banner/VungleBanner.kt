/*
 * Shows a Vungle banner placement inside a BannerContainer. load either uses an ad that
 * Banners.canPlayAd already reports as playable, or fetches one with loadBanner. Both paths end in
 * notifyAdLoadSuccess, which gets the view, reports onLoad and adds the view to the container.
 * This object is also the PlayAdCallback given to getBanner, so start and click events reach the
 * listener, while the other play events are ignored. destroy clears the listener first, so load
 * callbacks that arrive later return early, and then it destroys and removes the view.
 */
package mobi.renreria.adapter.vungle.banner

import android.util.Log
import com.vungle.warren.AdConfig
import com.vungle.warren.Banners
import com.vungle.warren.LoadAdCallback
import com.vungle.warren.PlayAdCallback
import com.vungle.warren.error.VungleException
import mobi.renreria.sdk.internal.adapter.Banner
import mobi.renreria.sdk.internal.adapter.BannerContainer
import mobi.renreria.sdk.internal.adapter.BannerListener

class VungleBanner(
    private val container: BannerContainer,
    private val placementId: String,
    listener: BannerListener
) : Banner, PlayAdCallback {

    /**
     * Nullable so that destroy can detach it; every callback reads it through a null check.
     */
    private var _listener: BannerListener? = listener

    /**
     * Non-null only from a successful getBanner until destroy.
     */
    private var banner: com.vungle.warren.VungleBanner? = null

    private val TAG = javaClass.simpleName

    /**
     * Gates every Log call in this class; it starts false.
     */
    private var ENABLE_LOGS = false

    /**
     * The same size is passed to canPlayAd, loadBanner and getBanner, so the playable check and
     * the fetch refer to the same ad.
     */
    private val adSize = AdConfig.AdSize.BANNER

    override fun load() {
        if (ENABLE_LOGS) Log.i(
            TAG,
            "${object {}.javaClass.enclosingMethod.name}, canPlay " + Banners.canPlayAd(
                placementId,
                adSize
            ) + ", $this"
        )
        // A playable ad is shown at once without a new network load.
        if (Banners.canPlayAd(placementId, adSize)) {
            notifyAdLoadSuccess(placementId)
        } else loadVungleBanner()
    }

    private fun loadVungleBanner() {
        Banners.loadBanner(placementId, adSize, object : LoadAdCallback {
            override fun onAdLoad(id: String) {
                if (ENABLE_LOGS) Log.i(
                    TAG,
                    "${object {}.javaClass.enclosingMethod.name}, canPlay " + Banners.canPlayAd(
                        placementId,
                        adSize
                    ) + ", ${this@VungleBanner}"
                )
                // After destroy the listener is null, so a load that finishes late neither creates
                // a view nor reports.
                _listener ?: return
                notifyAdLoadSuccess(id)
            }

            override fun onError(id: String?, exception: VungleException?) {
                // Same guard as onAdLoad, so no error is reported after destroy.
                _listener ?: return
                _listener?.onError()
            }
        })
    }

    /**
     * The placementId parameter shadows the field: it is the id from the loadBanner callback, or
     * the field itself on the playable path.
     */
    private fun notifyAdLoadSuccess(placementId: String?) {
        // getBanner can return null, in which case the listener gets onError and banner
        // stays null.
        banner = Banners.getBanner(placementId, adSize, this)?.also {
            // onLoad is reported before the view is added to the container.
            _listener?.onLoad()
            container.onAdd(it)
        }
        if (banner == null) _listener?.onError()
    }

    override fun destroy() {
        if (ENABLE_LOGS) Log.i(
            TAG,
            "${object {}.javaClass.enclosingMethod.name}, vungleBanner $banner, $this"
        )
        // Cleared before the view is torn down, so no event raised during teardown reaches the
        // listener.
        _listener = null
        banner?.let {
            it.destroyAd()
            container.onRemove(it)
        }
        banner = null
    }

    /**
     * End, viewed, rewarded and left-application events do nothing for a banner.
     */
    override fun onAdEnd(id: String?, completed: Boolean, isCTAClicked: Boolean) = Unit

    override fun onAdEnd(id: String?) = Unit

    /**
     * Play errors are only logged; the listener is not told.
     */
    override fun onError(id: String?, exception: VungleException?) {
        if (ENABLE_LOGS) Log.i(
            TAG,
            "${object {}.javaClass.enclosingMethod.name} playable callback, $exception, $this"
        )
    }

    override fun onAdViewed(id: String?) = Unit

    /**
     * Each ad start reports both onShow and onImpression, in that order.
     */
    override fun onAdStart(id: String?) {
        if (ENABLE_LOGS) Log.i(TAG, "${object {}.javaClass.enclosingMethod.name}, $this")
        _listener?.onShow()
        _listener?.onImpression()
    }

    override fun onAdRewarded(id: String?) = Unit

    override fun onAdLeftApplication(id: String?) = Unit

    override fun onAdClick(id: String?) {
        if (ENABLE_LOGS) Log.i(TAG, "${object {}.javaClass.enclosingMethod.name}, $this")
        _listener?.onClick()
    }
}

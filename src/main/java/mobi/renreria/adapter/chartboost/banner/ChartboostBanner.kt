/*
 * Wraps a standard-size Chartboost banner for the Renreria banner contract. load only caches; the
 * banner is added to the container and shown from onAdCached once caching succeeds, and onAdShown
 * then reports show and impression. destroy reverses this by removing the banner from the
 * container, clearing its listener and detaching it. When logging is enabled, each method logs its
 * own name.
 */
package mobi.renreria.adapter.chartboost.banner

import android.app.Activity
import android.util.Log

import com.chartboost.sdk.Banner.BannerSize
import com.chartboost.sdk.ChartboostBannerListener
import com.chartboost.sdk.Events.ChartboostCacheError
import com.chartboost.sdk.Events.ChartboostCacheEvent
import com.chartboost.sdk.Events.ChartboostClickError
import com.chartboost.sdk.Events.ChartboostClickEvent
import com.chartboost.sdk.Events.ChartboostShowError
import com.chartboost.sdk.Events.ChartboostShowEvent

import mobi.renreria.adapter.chartboost.core.ChartboostInitializer
import mobi.renreria.sdk.internal.adapter.Banner
import mobi.renreria.sdk.internal.adapter.BannerContainer
import mobi.renreria.sdk.internal.adapter.BannerListener

internal class ChartboostBanner(
    activity: Activity,
    private val container: BannerContainer,
    location: String,
    private val listener: BannerListener
) : Banner, ChartboostBannerListener {

    /**
     * Read once when the adapter is constructed, so a later change to the initializer's flag does
     * not affect this instance.
     */
    val ENABLE_LOGS = ChartboostInitializer.ENABLE_LOGS
    val TAG = ChartboostBanner::class.simpleName

    /**
     * This adapter is registered as the banner's listener, which routes all cache, show and click
     * events into the methods below.
     */
    private val banner = com.chartboost.sdk.ChartboostBanner(activity, location, BannerSize.STANDARD, this)
        .apply {
            // With auto refresh off, new content arrives only when load is called again.
            setAutomaticallyRefreshesContent(false)
        }

    override fun load() {
        // The anonymous object's enclosing method is the current function, so its name is logged
        // under TAG.
        if (ENABLE_LOGS) object {}.javaClass.enclosingMethod.name.let { Log.i(TAG, it) }
        banner.cache()
    }

    override fun destroy() {
        if (ENABLE_LOGS) object {}.javaClass.enclosingMethod.name.let { Log.i(TAG, it) }
        // Removing the view first and then clearing the listener stops this adapter from receiving
        // further callbacks before the banner is detached.
        container.onRemove(banner)
        banner.setListener(null)
        banner.detachBanner()
    }

    override fun onAdCached(
        event: ChartboostCacheEvent?,
        error: ChartboostCacheError?
    ) {
        if (ENABLE_LOGS) object {}.javaClass.enclosingMethod.name.let { Log.i(TAG, "$it ${error?.code}") }
        // On a cache error the banner is never added to the container or shown.
        if (error != null) {
            listener.onError()
        } else {
            listener.onLoad()
            // onLoad is reported first, and then the banner is attached and shown, which leads to
            // onAdShown.
            container.onAdd(banner)
            banner.show()
        }
    }

    override fun onAdShown(
        event: ChartboostShowEvent?,
        error: ChartboostShowError?
    ) {
        if (ENABLE_LOGS) object {}.javaClass.enclosingMethod.name.let { Log.i(TAG, it) }
        // Show and impression are reported together only when no show error occurred.
        if (error != null) {
            listener.onError()
        } else {
            listener.onShow()
            listener.onImpression()
        }
    }

    override fun onAdClicked(
        event: ChartboostClickEvent?,
        error: ChartboostClickError?
    ) {
        if (ENABLE_LOGS) object {}.javaClass.enclosingMethod.name.let { Log.i(TAG, it) }
        if (error != null) {
            listener.onError()
        } else {
            listener.onClick()
        }
    }
}

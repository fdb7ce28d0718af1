/*
 * Adapts an InMobi banner to the host SDK's Banner interface. Building the object creates a 320x50
 * SDK banner that reports its events back to this same object. load() starts a request, and the
 * SDK callbacks turn the outcome into BannerListener calls and add the view through the
 * BannerContainer. destroy() sets a flag that the load callbacks read, so a result arriving after
 * destroy is dropped.
 */
package mobi.renreria.adapter.inmobi.banner

import android.app.Activity
import android.util.Log
import android.view.View
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.listeners.BannerAdEventListener
import mobi.renreria.adapter.inmobi.core.InMobiInitializer
import mobi.renreria.sdk.internal.adapter.AdErrorListener
import mobi.renreria.sdk.internal.adapter.Banner
import mobi.renreria.sdk.internal.adapter.BannerContainer
import mobi.renreria.sdk.internal.adapter.BannerListener

class InMobiBanner(
        activity: Activity,
        private val container: BannerContainer,
        adId: Long,
        private val listener: BannerListener) : BannerAdEventListener(), Banner {

    val TAG = com.inmobi.ads.InMobiBanner::class.simpleName
    /**
     * Built eagerly with this adapter as its listener, so the overridden callbacks below fire for
     * this banner.
     */
    private val banner = com.inmobi.ads.InMobiBanner(activity, adId).apply {
        setListener(this@InMobiBanner)
        setBannerSize(320, 50)
    }

    /**
     * Written only by destroy(); read by both load callbacks to ignore late results.
     */
    private var isDestroyed = false

    override fun load() {
        // The anonymous object's enclosing method yields the current method name for the log line,
        // only when logging is enabled.
        if (InMobiInitializer.ENABLE_LOGS) Log.i(TAG, object {}.javaClass.enclosingMethod.name)
        banner.load()
    }

    override fun destroy() {
        if (InMobiInitializer.ENABLE_LOGS) Log.i(TAG, object {}.javaClass.enclosingMethod.name)
        isDestroyed = true
        banner.destroy()
        // Removal from the container happens after the SDK banner is destroyed, mirroring the
        // onAdd in the success callback.
        container.onRemove(banner)
    }

    override fun onAdLoadSucceeded(ad: com.inmobi.ads.InMobiBanner, metaInfo: AdMetaInfo) {
        if (InMobiInitializer.ENABLE_LOGS) Log.i(TAG, object {}.javaClass.enclosingMethod.name + " isDestroyed " + isDestroyed + ", " + metaInfo)
        // Stops a load that finishes after destroy() from adding an already destroyed view to the
        // container.
        if (isDestroyed) return
        super.onAdLoadSucceeded(ad, metaInfo)
        listener.onLoad()
        // The view is added between onLoad and onShow, and onShow and onImpression are reported
        // right here instead of from onAdDisplayed.
        container.onAdd(banner)
        listener.onShow()
        listener.onImpression()
    }

    override fun onAdDisplayed(ad: com.inmobi.ads.InMobiBanner) {
        super.onAdDisplayed(ad)
        if (InMobiInitializer.ENABLE_LOGS) Log.i(TAG, object {}.javaClass.enclosingMethod.name)
    }

    override fun onAdLoadFailed(ad: com.inmobi.ads.InMobiBanner, status: InMobiAdRequestStatus) {
        if (InMobiInitializer.ENABLE_LOGS) Log.i(TAG, object {}.javaClass.enclosingMethod.name + " isDestroyed " + isDestroyed + ", " + status.statusCode + " " + status.message + " ")
        if (isDestroyed) return
        super.onAdLoadFailed(ad, status)
        // Only the fact of failure reaches the listener; status code and message appear only in
        // the log.
        listener.onError()
    }

    override fun onAdClicked(ad: com.inmobi.ads.InMobiBanner, info: MutableMap<Any, Any>?) {
        super.onAdClicked(ad, info)
        if (InMobiInitializer.ENABLE_LOGS) Log.i(TAG, object {}.javaClass.enclosingMethod.name + " isDestroyed " + isDestroyed)
        // Unlike the load callbacks, clicks are forwarded even after destroy().
        listener.onClick()
    }
}

/*
 * Wraps one IronSource banner layout as the SDK's Banner. load asks IronSource to fill the layout
 * for the placement. IronSource's BannerListener callbacks are relayed on the main dispatcher to
 * the SDK listener and container. A successful load attaches the layout to the container. destroy
 * detaches everything and cancels the coroutine scope, so an instance cannot be used again after
 * it.
 */
package mobi.renreria.adapter.ironsource.banner

import android.app.Activity
import androidx.lifecycle.LifecycleObserver
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.IronSourceBannerLayout
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.BannerListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import mobi.renreria.sdk.internal.adapter.Banner
import mobi.renreria.sdk.internal.adapter.BannerContainer

internal class IronSourceBanner(
    activity: Activity,
    private val container: BannerContainer,
    private val placementName: String,
    private val listener: mobi.renreria.sdk.internal.adapter.BannerListener
) : Banner, BannerListener, LifecycleObserver {

    private val coroutineScopeMain = CoroutineScope(Dispatchers.Main)
    /**
     * The layout is created at construction with this object already set as its listener, so
     * callbacks are wired before the first load.
     */
    private val banner: IronSourceBannerLayout = IronSource.createBanner(activity, ISBannerSize.BANNER).also {
        it.bannerListener = this
    }

    private fun toMainThread(block: () -> Unit) {
        coroutineScopeMain.launch { block() }
    }

    override fun load() {
        IronSource.loadBanner(banner, placementName)
    }

    override fun destroy() {
        // Unhooking the listener first stops late IronSource callbacks, and cancelling the scope
        // afterwards drops relays that are queued but not yet run.
        banner.bannerListener = null
        IronSource.destroyBanner(banner)
        container.onRemove(banner)
        coroutineScopeMain.cancel()
    }

    override fun onBannerAdLoaded() {
        toMainThread {
            listener.onLoad()
            container.onAdd(banner)
            // Show and impression are reported right after attaching, with no visibility check in
            // between.
            listener.onShow()
            listener.onImpression()
        }
    }

    override fun onBannerAdLoadFailed(error: IronSourceError?) {
        toMainThread { listener.onError() }
    }

    override fun onBannerAdClicked() {
        toMainThread { listener.onClick() }
    }

    override fun onBannerAdScreenPresented() {}
    override fun onBannerAdScreenDismissed() {}
    override fun onBannerAdLeftApplication() {}
}

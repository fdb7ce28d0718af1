/*
 * Wraps a MyTarget 320x50 banner view behind the SDK's Banner interface and relays the view's
 * callbacks to the BannerListener. load picks bid or regular loading, a successful load adds the
 * view to the container, and destroy detaches the listener, destroys the view and removes it from
 * the container.
 */
package mobi.renreria.adapter.mytarget.banner

import android.app.Activity
import com.my.target.ads.MyTargetView
import mobi.renreria.sdk.internal.adapter.Banner
import mobi.renreria.sdk.internal.adapter.BannerContainer
import mobi.renreria.sdk.internal.adapter.BannerListener

class MyTargetBanner(
    activity: Activity,
    private val container: BannerContainer,
    slotId: Int,
    private val bidId: String?,
    private val listener: BannerListener,
) : Banner, MyTargetView.MyTargetViewListener {

    /**
     * The view is configured once at construction with its own automatic refresh turned off, and
     * this object is registered as its listener.
     */
    private val ad = MyTargetView(activity).also {
        it.slotId = slotId
        it.adSize = MyTargetView.AdSize.ADSIZE_320x50
        it.refreshAd = false
        it.listener = this
    }

    override fun load() {
        // loadFromBid returns a non-null Unit, so load() runs only when bidId is null.
        bidId?.let(ad::loadFromBid) ?: ad.load()
    }

    override fun destroy() {
        // Clearing the listener first stops later view callbacks from reaching this object after
        // teardown.
        ad.listener = null
        ad.destroy()
        container.onRemove(ad)
    }

    override fun onLoad(myTargetView: MyTargetView) {
        listener.onLoad()
        // The view is only placed in the container after a successful load, right after the
        // listener hears about it.
        container.onAdd(ad)
    }

    override fun onNoAd(reason: String, myTargetView: MyTargetView) {
        listener.onError()
    }

    override fun onShow(myTargetView: MyTargetView) {
        listener.onShow()
        // Each show is reported as both a show and an impression.
        listener.onImpression()
    }

    override fun onClick(myTargetView: MyTargetView) {
        listener.onClick()
    }
}

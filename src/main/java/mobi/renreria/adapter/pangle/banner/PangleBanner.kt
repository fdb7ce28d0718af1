/*
 * Shows a Pangle express banner through the SDK's Banner contract. load sends an ad slot request
 * through the TTAdNative made from the activity. The first loaded ad is rendered, and only when
 * rendering succeeds is its view stored, added to the container and reported to the listener.
 * destroy removes that stored view again.
 */
package mobi.renreria.adapter.pangle.banner

import android.app.Activity
import android.view.View
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import mobi.renreria.sdk.internal.adapter.Banner
import mobi.renreria.sdk.internal.adapter.BannerContainer
import mobi.renreria.sdk.internal.adapter.BannerListener

class PangleBanner(
    activity: Activity,
    private val container: BannerContainer,
    private val codeId:String,
    private val listener: BannerListener
)
    : Banner, TTAdNative.NativeExpressAdListener, TTNativeExpressAd.AdInteractionListener {
    private val TAG = "PangleBanner"
    private val adNative: TTAdNative = TTAdSdk.getAdManager().createAdNative(activity)
    private var banner: View? = null

    override fun load() {
        // The slot asks for a 320 by 50 express view for this code id, with deep links allowed.
        val slot = AdSlot.Builder()
            .setSupportDeepLink(true)
            .setCodeId(codeId)
            .setExpressViewAcceptedSize(320f, 50f)
            .build()

        adNative.loadBannerExpressAd(slot, this)
    }

    override fun onAdClicked(banner: View?, type: Int) {
        listener.onClick()
    }

    /**
     * Impressions are reported from onRenderSuccess instead of here.
     */
    override fun onAdShow(banner: View?, type: Int) {
    }

    override fun onRenderFail(banner: View?, msg: String?, code: Int) {
        listener.onError()
    }

    /**
     * The view is stored before it is added so destroy can remove it. Load, show and impression
     * are all reported in one pass, with show and impression after the view is in the container.
     */
    override fun onRenderSuccess(bannerView: View, width: Float, height: Float) {
        banner = bannerView
        listener.onLoad()
        container.onAdd(bannerView)
        listener.onShow()
        listener.onImpression()
    }

    override fun onError(code: Int, msg: String?) {
        listener.onError()
    }

    override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
        // Only the first ad is rendered; a null list starts no render and sends nothing to the
        // listener.
        val ad = ads?.get(0)
        if (ad != null) {
            ad.setExpressInteractionListener(this)
            ad.render()
        }
    }

    override fun onAdDismiss() {
    }

    override fun destroy() {
        with(container) {
            banner?.let { onRemove(it) }
        }
        // Clearing the reference makes a repeated destroy leave the container untouched.
        banner = null
    }
}

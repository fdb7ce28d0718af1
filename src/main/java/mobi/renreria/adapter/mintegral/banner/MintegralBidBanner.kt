/*
 * Same setup and callback forwarding as MintegralBanner, but load() fills the view from the bid
 * markup adm instead of issuing a plain request, and nothing is logged. The view is built at
 * construction with the same size, hidden close button, refresh time of 0 and listener. A
 * successful load reports onLoad, attaches the view to the container, then reports onShow.
 * destroy() detaches the listener, releases the view and removes it from the container.
 */
package mobi.renreria.adapter.mintegral.banner

import android.app.Activity
import com.mbridge.msdk.out.BannerAdListener
import com.mbridge.msdk.out.BannerSize
import com.mbridge.msdk.out.MBBannerView
import com.mbridge.msdk.out.MBridgeIds
import mobi.renreria.sdk.internal.adapter.Banner
import mobi.renreria.sdk.internal.adapter.BannerContainer
import mobi.renreria.sdk.internal.adapter.BannerListener

internal class MintegralBidBanner(
  activity: Activity,
  private val container: BannerContainer,
  refreshSeconds: Int?,
  private val adm: String,
  unitId: String,
  placementId: String,
  private val listener: BannerListener,
) : Banner, BannerAdListener {
  private val banner = MBBannerView(activity).apply {
    init(BannerSize(BannerSize.STANDARD_TYPE, 320, 50), placementId, unitId)
    setAllowShowCloseBtn(false)
    setBannerAdListener(this@MintegralBidBanner)
    setRefreshTime(0)
  }

  override fun load() {
    // adm is held from construction, so the markup used is the one passed to the factory.
    banner.loadFromBid(adm)
  }

  override fun destroy() {
    // Clearing the listener first keeps callbacks from the releasing view away from this object.
    banner.setBannerAdListener(null)
    banner.release()
    container.onRemove(banner)
  }

  override fun onLoadFailed(id: MBridgeIds, message: String?) {
    listener.onError()
  }

  override fun onLoadSuccessed(id: MBridgeIds) {
    listener.onLoad()
    container.onAdd(banner)
    listener.onShow()
  }

  override fun onLogImpression(id: MBridgeIds) {
    listener.onImpression()
  }

  override fun onClick(id: MBridgeIds) {
    listener.onClick()
  }

  /**
   * These four callbacks are deliberately empty and report nothing to the listener.
   */
  override fun showFullScreen(id: MBridgeIds) {
  }

  override fun closeFullScreen(id: MBridgeIds) {
  }

  override fun onLeaveApp(id: MBridgeIds) {
  }

  override fun onCloseBanner(id: MBridgeIds) {
  }
}

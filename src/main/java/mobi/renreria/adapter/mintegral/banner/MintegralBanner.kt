/*
 * Wraps an MBBannerView so it can serve as a Banner. The view is built once, when the object is
 * constructed, as a 320x50 view with the close button hidden, a refresh time of 0 and this object
 * as its listener. load() starts the request, and the view reports back through the
 * BannerAdListener callbacks below. Those callbacks pass results, impressions and clicks to the
 * BannerListener, and the view is attached to the container only after a successful load. While
 * MintegralInitializer.ENABLE_LOGS is true, every method logs its own name under TAG.
 */
package mobi.renreria.adapter.mintegral.banner

import android.app.Activity
import android.util.Log
import com.mbridge.msdk.out.BannerAdListener
import com.mbridge.msdk.out.BannerSize
import com.mbridge.msdk.out.MBBannerView
import com.mbridge.msdk.out.MBridgeIds
import mobi.renreria.adapter.mintegral.core.MintegralInitializer
import mobi.renreria.sdk.internal.adapter.Banner
import mobi.renreria.sdk.internal.adapter.BannerContainer
import mobi.renreria.sdk.internal.adapter.BannerListener

internal class MintegralBanner(
  activity: Activity,
  private val container: BannerContainer,
  placementId: String,
  unitId: String,
  private val listener: BannerListener,
) : Banner, BannerAdListener {
  val TAG = MintegralBanner::class.simpleName
  /**
   * The view is created eagerly in the initializer, so destroy() has a view to release even if
   * load() was never called.
   */
  private val banner = MBBannerView(activity).apply {
    init(BannerSize(BannerSize.STANDARD_TYPE, 320, 50), placementId, unitId)
    setAllowShowCloseBtn(false)
    setBannerAdListener(this@MintegralBanner)
    setRefreshTime(0)
  }

  override fun load() {
    // Logs the name of the calling method
    if (MintegralInitializer.ENABLE_LOGS) Log.i(TAG, object : Any() {}.javaClass.enclosingMethod!!.name)
    banner.load()
  }

  override fun destroy() {
    if (MintegralInitializer.ENABLE_LOGS) Log.i(TAG, object : Any() {}.javaClass.enclosingMethod!!.name)
    // The listener is cleared before release(), so callbacks from the releasing view no longer
    // reach this object or the BannerListener.
    banner.setBannerAdListener(null)
    banner.release()
    // The view is removed from the container only after it has been released.
    container.onRemove(banner)
  }

  override fun onLoadFailed(id: MBridgeIds, message: String?) {
    if (MintegralInitializer.ENABLE_LOGS) Log.i(TAG, object : Any() {}.javaClass.enclosingMethod!!.name)
    // The failure message is dropped, so every load failure reaches the listener as a bare
    // onError().
    listener.onError()
  }

  override fun onLoadSuccessed(id: MBridgeIds) {
    if (MintegralInitializer.ENABLE_LOGS) Log.i(TAG, object : Any() {}.javaClass.enclosingMethod!!.name)
    // The order is onLoad, then the view is added to the container, then onShow, so onShow always
    // follows the attach.
    listener.onLoad()
    container.onAdd(banner)
    listener.onShow()
  }

  override fun onLogImpression(id: MBridgeIds) {
    if (MintegralInitializer.ENABLE_LOGS) Log.i(TAG, object : Any() {}.javaClass.enclosingMethod!!.name)
    listener.onImpression()
  }

  override fun onClick(id: MBridgeIds) {
    if (MintegralInitializer.ENABLE_LOGS) Log.i(TAG, object : Any() {}.javaClass.enclosingMethod!!.name)
    listener.onClick()
  }

  /**
   * This callback and the three below it only log; nothing is forwarded to the BannerListener.
   */
  override fun showFullScreen(id: MBridgeIds) {
    if (MintegralInitializer.ENABLE_LOGS) Log.i(TAG, object : Any() {}.javaClass.enclosingMethod!!.name)
  }

  override fun closeFullScreen(id: MBridgeIds) {
    if (MintegralInitializer.ENABLE_LOGS) Log.i(TAG, object : Any() {}.javaClass.enclosingMethod!!.name)
  }

  override fun onLeaveApp(id: MBridgeIds) {
    if (MintegralInitializer.ENABLE_LOGS) Log.i(TAG, object : Any() {}.javaClass.enclosingMethod!!.name)
  }

  override fun onCloseBanner(id: MBridgeIds) {
    if (MintegralInitializer.ENABLE_LOGS) Log.i(TAG, object : Any() {}.javaClass.enclosingMethod!!.name)
  }
}

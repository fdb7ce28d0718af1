/*
 * Builds a MintegralBidBanner for a bid response. adId becomes the unit id, adm carries the bid
 * markup, and the placement id is read from params. The result is always a Success.
 */
package mobi.renreria.adapter.mintegral.banner

import android.app.Activity
import mobi.renreria.sdk.internal.adapter.Banner
import mobi.renreria.sdk.internal.adapter.BannerContainer
import mobi.renreria.sdk.internal.adapter.BannerListener
import mobi.renreria.sdk.internal.adapter.BidBannerFactory
import mobi.renreria.sdk.internal.adapter.MetaData
import mobi.renreria.sdk.internal.common.Result

internal object MintegralBidBannerFactory : BidBannerFactory, MetaData by MetaData("15.6.31") {
  override fun create(
    activity: Activity,
    bannerContainer: BannerContainer,
    refreshSeconds: Int?,
    adId: String,
    bidId: String,
    adm: String,
    params: Map<String, String>,
    listener: BannerListener,
  ): Result<Banner, String> {
    // params may lack placementId; that case falls back to an empty string and still
    // returns Success.
    val placementId = params["placementId"] ?: ""
    // Named arguments are used because the constructor takes unitId before placementId, which is
    // the reverse of MintegralBanner. Passing them by position could silently swap the two
    // strings.
    return Result.Success(
      MintegralBidBanner(
        activity = activity,
        container = bannerContainer,
        adm = adm,
        listener = listener,
        refreshSeconds = refreshSeconds,
        unitId = adId,
        placementId = placementId
      )
    )
  }
}

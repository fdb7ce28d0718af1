/*
 * Builds a MintegralBanner for a request without a bid. The given id is used as the unit id, and
 * the placement id is read from dynamicIds under "placementId", with an empty string when that key
 * is missing. The result is always a Success.
 */
package mobi.renreria.adapter.mintegral.banner

import android.app.Activity
import mobi.renreria.sdk.internal.adapter.Banner
import mobi.renreria.sdk.internal.adapter.BannerContainer
import mobi.renreria.sdk.internal.adapter.BannerFactory
import mobi.renreria.sdk.internal.adapter.BannerListener
import mobi.renreria.sdk.internal.adapter.MetaData
import mobi.renreria.sdk.internal.common.Result

/**
 * MetaData is delegated to an instance built from the string "15.6.31".
 */
internal object MintegralBannerFactory : BannerFactory, MetaData by MetaData("15.6.31") {
  override fun create(
    activity: Activity,
    bannerContainer: BannerContainer,
    refreshSeconds: Int?,
    id: String,
    dynamicIds: Map<String, String>,
    listener: BannerListener,
  ): Result<Banner, String> {
    val placementId = dynamicIds["placementId"] ?: ""
    val unitId = id
    return Result.Success(
      MintegralBanner(
        activity,
        bannerContainer,
        placementId,
        unitId,
        listener
      )
    )
  }
}

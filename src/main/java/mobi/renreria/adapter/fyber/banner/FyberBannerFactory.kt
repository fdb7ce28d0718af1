/*
 * Builds Fyber banners and exposes the version string "7.8.2" through MetaData delegation.
 */
package mobi.renreria.adapter.fyber.banner

import android.app.Activity

import mobi.renreria.sdk.internal.adapter.Banner
import mobi.renreria.sdk.internal.adapter.BannerContainer
import mobi.renreria.sdk.internal.adapter.BannerFactory
import mobi.renreria.sdk.internal.adapter.BannerListener
import mobi.renreria.sdk.internal.adapter.MetaData
import mobi.renreria.sdk.internal.common.Result

object FyberBannerFactory : BannerFactory, MetaData by MetaData("7.8.2") {

    override fun create(
        activity: Activity,
        bannerContainer: BannerContainer,
        refreshSeconds: Int?,
        id: String,
        dynamicIds: Map<String, String>,
        listener: BannerListener
    ): Result<Banner, String> {
        // The id becomes the ad spot id used in requestAd, and the given container supplies the
        // views. Creation always yields Success.
        val banner = FyberBanner(bannerContainer, id, listener)
        return Result.Success(banner)
    }
}

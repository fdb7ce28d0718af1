/*
 * Builds AdColony banners from a bid response. create always returns Success, using adId as the
 * zone and passing adm so the request carries it as an ad option. Only the container, adId, adm
 * and listener reach the banner.
 */
package mobi.renreria.adapter.adcolony.banner

import android.app.Activity

import mobi.renreria.sdk.internal.adapter.Banner
import mobi.renreria.sdk.internal.adapter.BannerContainer
import mobi.renreria.sdk.internal.adapter.BannerListener
import mobi.renreria.sdk.internal.adapter.BidBannerFactory
import mobi.renreria.sdk.internal.adapter.MetaData
import mobi.renreria.sdk.internal.common.Result

internal object AdColonyBidBannerFactory : BidBannerFactory,
    MetaData by MetaData("4.4.1") {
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
        return Result.Success(AdColonyBanner(bannerContainer, adId, listener, adm))
    }
}

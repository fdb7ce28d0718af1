/*
 * Creates an FBBidBanner from the ad id as placement and the adm bid payload, always wrapped in
 * Result.Success with metadata "6.3.0". The refresh interval, bid id and params are not passed on.
 */
package mobi.renreria.adapter.fb.banner

import android.app.Activity

import mobi.renreria.sdk.internal.adapter.Banner
import mobi.renreria.sdk.internal.adapter.BannerContainer
import mobi.renreria.sdk.internal.adapter.BannerListener
import mobi.renreria.sdk.internal.adapter.BidBannerFactory
import mobi.renreria.sdk.internal.adapter.MetaData
import mobi.renreria.sdk.internal.common.Result

object FBBidBannerFactory : BidBannerFactory, MetaData by MetaData("6.3.0") {
    override fun create(
        activity: Activity,
        bannerContainer: BannerContainer,
        refreshSeconds: Int?,
        adId: String,
        bidId: String,
        adm: String,
        params: Map<String, String>,
        listener: BannerListener
    ): Result<Banner, String> {
        return Result.Success(FBBidBanner(activity, bannerContainer, adId, adm, listener))
    }

}

/*
 * Builds MAX banner external bids: each create wraps the activity, the container and the ad unit
 * id in a new banner whose view loads only on requestBid. MetaData is delegated to
 * MetaData("10.3.2").
 */
package mobi.renreria.adapter.applovinmax.banner

import android.app.Activity
import mobi.renreria.sdk.internal.adapter.BannerContainer
import mobi.renreria.sdk.internal.adapter.ExternalBidBanner
import mobi.renreria.sdk.internal.adapter.ExternalBidBannerFactory
import mobi.renreria.sdk.internal.adapter.MetaData

/**
 * adId is the MAX ad unit id; params are not used.
 */
object AppLovinMaxBidBannerFactory : ExternalBidBannerFactory, MetaData by MetaData("10.3.2") {
    override fun create(
        activity: Activity,
        bannerContainer: BannerContainer,
        adId: String,
        params: Map<String, String>
    ): ExternalBidBanner = AppLovinMaxBidBanner(activity, bannerContainer, adId)
}

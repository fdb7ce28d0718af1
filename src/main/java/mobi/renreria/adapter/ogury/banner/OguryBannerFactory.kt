/*
 * Creates an OguryBanner for each request, using the given id as its Ogury ad unit. It always
 * returns Success, so any failure surfaces later through the BannerListener. The MetaData
 * delegation supplies this factory's metadata from the fixed string.
 */
package mobi.renreria.adapter.ogury.banner

import android.app.Activity
import mobi.renreria.sdk.internal.adapter.Banner
import mobi.renreria.sdk.internal.adapter.BannerContainer
import mobi.renreria.sdk.internal.adapter.BannerFactory
import mobi.renreria.sdk.internal.adapter.BannerListener
import mobi.renreria.sdk.internal.adapter.MetaData
import mobi.renreria.sdk.internal.common.Result

object OguryBannerFactory : BannerFactory, MetaData by MetaData("5.0.7") {
    override fun create(
        activity: Activity,
        bannerContainer: BannerContainer,
        refreshSeconds: Int?,
        id: String,
        dynamicIds: Map<String, String>,
        listener: BannerListener
    ): Result<Banner, String> {
        val banner = OguryBanner(activity, bannerContainer,  id, listener)
        return Result.Success(banner)
    }
}

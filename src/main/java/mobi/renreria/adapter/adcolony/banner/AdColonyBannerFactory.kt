/*
 * Builds non-bid AdColony banners. create always returns Success, and the id becomes the AdColony
 * zone. Only the container, id and listener reach the banner, with no adm, and no request is made
 * until load is called.
 */
package mobi.renreria.adapter.adcolony.banner

import android.app.Activity

import mobi.renreria.sdk.internal.adapter.Banner
import mobi.renreria.sdk.internal.adapter.BannerContainer
import mobi.renreria.sdk.internal.adapter.BannerFactory
import mobi.renreria.sdk.internal.adapter.BannerListener
import mobi.renreria.sdk.internal.adapter.MetaData
import mobi.renreria.sdk.internal.common.Result

internal object AdColonyBannerFactory : BannerFactory,
    MetaData by MetaData("4.4.1") {
    override fun create(
        activity: Activity,
        bannerContainer: BannerContainer,
        refreshSeconds: Int?,
        id: String,
        dynamicIds: Map<String, String>,
        listener: BannerListener,
    ): Result<Banner, String> {
        return Result.Success(AdColonyBanner(bannerContainer, id, listener))
    }
}

/*
 * Builds Yandex banners for the SDK and reports the adapter's version through the delegated
 * MetaData.
 */
package mobi.renreria.adapter.yandex.banner

import android.app.Activity

import mobi.renreria.sdk.internal.adapter.Banner
import mobi.renreria.sdk.internal.adapter.BannerContainer
import mobi.renreria.sdk.internal.adapter.BannerFactory
import mobi.renreria.sdk.internal.adapter.BannerListener
import mobi.renreria.sdk.internal.adapter.MetaData
import mobi.renreria.sdk.internal.common.Result

object YandexBannerFactory :
    BannerFactory,
    MetaData by MetaData("3.0.0") {
    override fun create(
        activity: Activity,
        bannerContainer: BannerContainer,
        refreshSeconds: Int?,
        id: String,
        dynamicIds: Map<String, String>,
        listener: BannerListener
    ): Result<Banner, String> {
        // Always succeeds: id is used as the Yandex block id, while refreshSeconds and dynamicIds
        // are not passed on to the banner.
        return Result.Success(
            YandexBanner(
                activity = activity,
                container = bannerContainer,
                blockId = id,
                listener = listener
            )
        )
    }
}

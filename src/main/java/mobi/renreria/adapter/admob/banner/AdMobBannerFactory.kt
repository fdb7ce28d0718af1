/*
 * Factory object through which the SDK builds AdMob banners. Its metadata comes from a MetaData
 * built from a fixed string, and create wraps the given activity, container, unit id and listener
 * in an AdMobBanner.
 */
package mobi.renreria.adapter.admob.banner

import android.app.Activity
import mobi.renreria.sdk.internal.adapter.Banner
import mobi.renreria.sdk.internal.adapter.BannerContainer
import mobi.renreria.sdk.internal.adapter.BannerFactory
import mobi.renreria.sdk.internal.adapter.BannerListener
import mobi.renreria.sdk.internal.adapter.MetaData
import mobi.renreria.sdk.internal.common.Result

public object AdMobBannerFactory: BannerFactory,
    MetaData by MetaData("20.2.0") {

    override fun create(
        activity: Activity,
        bannerContainer: BannerContainer,
        refreshSeconds: Int?,
        id: String,
        dynamicIds: Map<String, String>,
        listener: BannerListener
    ): Result<Banner, String> {
        // Never returns a failure, so any load problem shows up only later, through the banner's
        // onError callback.
        return Result.Success(
            AdMobBanner(
                activity = activity,
                container = bannerContainer,
                adUnitId = id,
                listener = listener
            )
        )
    }
}

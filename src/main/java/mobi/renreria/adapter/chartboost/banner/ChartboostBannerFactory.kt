/*
 * Creates Chartboost banner adapters, with the Renreria id becoming the Chartboost location.
 */
package mobi.renreria.adapter.chartboost.banner

import android.app.Activity

import mobi.renreria.sdk.internal.adapter.Banner
import mobi.renreria.sdk.internal.adapter.BannerContainer
import mobi.renreria.sdk.internal.adapter.BannerFactory
import mobi.renreria.sdk.internal.adapter.BannerListener
import mobi.renreria.sdk.internal.adapter.MetaData
import mobi.renreria.sdk.internal.common.Result

object ChartboostBannerFactory :
    BannerFactory,
    MetaData by MetaData("8.2.0") {

    override fun create(
        activity: Activity,
        bannerContainer: BannerContainer,
        refreshSeconds: Int?,
        id: String,
        dynamicIds: Map<String, String>,
        listener: BannerListener
    ): Result<Banner, String> {
        // This always succeeds without checking Chartboost initialization, and refreshSeconds and
        // dynamicIds are ignored.
        return Result.Success(ChartboostBanner(activity, bannerContainer, id, listener))
    }
}

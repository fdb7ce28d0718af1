/*
 * Builds SmaatoBanner objects for the host SDK, and every request returns Success.
 */
package mobi.renreria.adapter.smaato.banner

import android.app.Activity
import mobi.renreria.sdk.internal.adapter.Banner
import mobi.renreria.sdk.internal.adapter.BannerContainer
import mobi.renreria.sdk.internal.adapter.BannerFactory
import mobi.renreria.sdk.internal.adapter.BannerListener
import mobi.renreria.sdk.internal.adapter.MetaData
import mobi.renreria.sdk.internal.common.Result

/**
 * This is a singleton, so all callers share one factory; the MetaData members come from the
 * delegate built with the given string.
 */
object SmaatoBannerFactory
    : BannerFactory, MetaData by MetaData(
        "21.5.3"
    )
{
    // The id becomes the ad space id that SmaatoBanner later passes to loadAd.
    override fun create(
        activity: Activity,
        bannerContainer: BannerContainer,
        refreshSeconds: Int?,
        id: String,
        dynamicIds: Map<String, String>,
        listener: BannerListener
    ): Result<Banner, String> = Result.Success(
        SmaatoBanner(
            activity = activity,
            container = bannerContainer,
            adSpaceId = id,
            listener = listener,
        )
    )
}

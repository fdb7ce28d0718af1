/*
 * Builds MyTarget banners for the regular, non-bid path and always returns success. The banner
 * gets no bid id, so its load uses the plain slot load.
 */
package mobi.renreria.adapter.mytarget.banner

import android.app.Activity
import mobi.renreria.sdk.internal.adapter.Banner
import mobi.renreria.sdk.internal.adapter.BannerContainer
import mobi.renreria.sdk.internal.adapter.BannerFactory
import mobi.renreria.sdk.internal.adapter.BannerListener
import mobi.renreria.sdk.internal.adapter.MetaData
import mobi.renreria.sdk.internal.common.Result

internal object MyTargetBannerFactory : BannerFactory, MetaData by MetaData("5.12.1") {

    override fun create(
        activity: Activity,
        bannerContainer: BannerContainer,
        refreshSeconds: Int?,
        id: String,
        dynamicIds: Map<String, String>,
        listener: BannerListener,
    ): Result<Banner, String> {
        // The slot id comes from parsing id as an integer, so "123" gives slot 123 while a
        // non-numeric value such as "abc" falls back to slot 0.
        return Result.Success(
            MyTargetBanner(
                activity = activity,
                container = bannerContainer,
                slotId = id.toIntOrNull() ?: 0,
                bidId = null,
                listener = listener,
            )
        )
    }
}

/*
 * Creates InMobi banner adapters for the host SDK, with the MetaData members delegated to an
 * instance built from the string shown.
 */
package mobi.renreria.adapter.inmobi.banner

import android.app.Activity
import mobi.renreria.sdk.internal.adapter.Banner
import mobi.renreria.sdk.internal.adapter.BannerContainer
import mobi.renreria.sdk.internal.adapter.BannerFactory
import mobi.renreria.sdk.internal.adapter.BannerListener
import mobi.renreria.sdk.internal.adapter.MetaData
import mobi.renreria.sdk.internal.common.Result

object InMobiBannerFactory : BannerFactory, MetaData by MetaData("9.0.9") {

    override fun create(activity: Activity,
                        bannerContainer: BannerContainer,
                        refreshSeconds: Int?,
                        id: String,
                        dynamicIds: Map<String, String>,
                        listener: BannerListener
    ): Result<Banner, String> {
        // The id is parsed as a Long, and any non-numeric id becomes 0L instead of an error, so
        // this path always returns Success.
        return Result.Success(InMobiBanner(activity, bannerContainer, id.toLongOrNull() ?: 0L, listener))
    }
}

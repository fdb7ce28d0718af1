/*
 * Builds IronSource banners for the SDK, using the given id as the IronSource placement name and
 * always returning Success.
 */
package mobi.renreria.adapter.ironsource.banner

import android.app.Activity
import mobi.renreria.sdk.internal.adapter.Banner
import mobi.renreria.sdk.internal.adapter.BannerContainer
import mobi.renreria.sdk.internal.adapter.BannerFactory
import mobi.renreria.sdk.internal.adapter.BannerListener
import mobi.renreria.sdk.internal.adapter.MetaData
import mobi.renreria.sdk.internal.common.Result

/**
 * Version metadata comes from delegating to a MetaData instance.
 */
internal object IronSourceBannerFactory : BannerFactory,
    MetaData by MetaData("7.1.5.1") {
    /**
     * refreshSeconds and dynamicIds are accepted but not read here.
     */
    override fun create(
        activity: Activity,
        bannerContainer: BannerContainer,
        refreshSeconds: Int?,
        id: String,
        dynamicIds: Map<String, String>,
        listener: BannerListener
    ): Result<Banner, String> {
        val banner = IronSourceBanner(activity, bannerContainer, id, listener)
        return Result.Success(banner)
    }
}

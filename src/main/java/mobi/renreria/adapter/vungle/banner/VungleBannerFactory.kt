/*
 * Builds a VungleBanner from the banner container, placement id and listener, and always returns
 * Result.Success, so creation never fails here. activity, refreshSeconds and dynamicIds are not
 * passed on, so no refresh interval reaches the banner. The MetaData members are delegated to a
 * MetaData built from the fixed string shown.
 */
package mobi.renreria.adapter.vungle.banner

import android.app.Activity
import mobi.renreria.sdk.internal.adapter.Banner
import mobi.renreria.sdk.internal.adapter.BannerContainer
import mobi.renreria.sdk.internal.adapter.BannerFactory
import mobi.renreria.sdk.internal.adapter.BannerListener
import mobi.renreria.sdk.internal.adapter.MetaData
import mobi.renreria.sdk.internal.common.Result

object VungleBannerFactory :
    BannerFactory,
    MetaData by MetaData("6.9.1") {
    override fun create(
        activity: Activity,
        bannerContainer: BannerContainer,
        refreshSeconds: Int?,
        id: String,
        dynamicIds: Map<String, String>,
        listener: BannerListener
    ) = Result.Success<Banner, String>(
        VungleBanner(
            container = bannerContainer,
            placementId = id,
            listener = listener
        )
    )
}

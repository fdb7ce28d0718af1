/*
 * Creates PangleBanner instances for the SDK, with its metadata delegated to a MetaData built from
 * a fixed string.
 */
package mobi.renreria.adapter.pangle.banner

import android.app.Activity
import mobi.renreria.sdk.internal.adapter.Banner
import mobi.renreria.sdk.internal.adapter.BannerContainer
import mobi.renreria.sdk.internal.adapter.BannerFactory
import mobi.renreria.sdk.internal.adapter.BannerListener
import mobi.renreria.sdk.internal.adapter.MetaData
import mobi.renreria.sdk.internal.common.Result

object PangleBannerFactory : BannerFactory,
    MetaData by MetaData("3.5.0.5") {
    override fun create(
        activity: Activity,
        bannerContainer: BannerContainer,
        refreshSeconds: Int?,
        id: String,
        dynamicIds: Map<String, String>,
        listener: BannerListener
    ): Result<Banner, String> {
        // Creation always succeeds; refreshSeconds and dynamicIds are not passed on, and id
        // becomes the Pangle code id.
        return Result.Success(
            PangleBanner(
                activity, bannerContainer, id, listener
            )
        )
    }
}

/*
 * Creates an FBBanner that uses the given id as its placement, always wrapped in Result.Success
 * with metadata "6.3.0". The refresh interval and dynamic ids are ignored.
 */
package mobi.renreria.adapter.fb.banner

import android.app.Activity

import mobi.renreria.sdk.internal.adapter.Banner
import mobi.renreria.sdk.internal.adapter.BannerContainer
import mobi.renreria.sdk.internal.adapter.BannerFactory
import mobi.renreria.sdk.internal.adapter.BannerListener
import mobi.renreria.sdk.internal.adapter.MetaData
import mobi.renreria.sdk.internal.common.Result

object FBBannerFactory : BannerFactory, MetaData by MetaData("6.3.0") {
    override fun create(
        activity: Activity,
        bannerContainer: BannerContainer,
        refreshSeconds: Int?,
        id: String,
        dynamicIds: Map<String, String>,
        listener: BannerListener
    ): Result<Banner, String> {
        return Result.Success(FBBanner(activity, bannerContainer, id, listener))
    }

}

/*
 * Supplies the SDK with Unity Ads banners: create wraps the given activity, container, placement
 * id and listener in a UnityAdsBanner and always returns it as Success, while the metadata members
 * come by delegation to a MetaData instance.
 */
package mobi.renreria.adapter.unityads.banner

import android.app.Activity

import mobi.renreria.sdk.internal.adapter.Banner
import mobi.renreria.sdk.internal.adapter.BannerContainer
import mobi.renreria.sdk.internal.adapter.BannerFactory
import mobi.renreria.sdk.internal.adapter.BannerListener
import mobi.renreria.sdk.internal.adapter.MetaData
import mobi.renreria.sdk.internal.common.Result

internal object UnityAdsBannerFactory : BannerFactory, MetaData by MetaData("3.6.0") {

    override fun create(
        activity: Activity,
        bannerContainer: BannerContainer,
        refreshSeconds: Int?,
        id: String,
        dynamicIds: Map<String, String>,
        listener: BannerListener
    ): Result<Banner, String> {

        return Result.Success(UnityAdsBanner(activity, bannerContainer, id, listener))
    }
}

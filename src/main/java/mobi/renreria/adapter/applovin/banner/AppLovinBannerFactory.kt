/*
 * Creates AppLovin banners for the SDK's banner factory, relying on AppLovinInitializer to have
 * produced an SDK instance beforehand. While that instance is null, create returns a Failure
 * carrying a message. Otherwise it returns a Success wrapping a new AppLovinBanner that uses the
 * given id as its zone.
 */
package mobi.renreria.adapter.applovin.banner

import android.app.Activity

import mobi.renreria.adapter.applovin.core.AppLovinInitializer
import mobi.renreria.sdk.internal.adapter.Banner
import mobi.renreria.sdk.internal.adapter.BannerContainer
import mobi.renreria.sdk.internal.adapter.BannerFactory
import mobi.renreria.sdk.internal.adapter.BannerListener
import mobi.renreria.sdk.internal.adapter.MetaData
import mobi.renreria.sdk.internal.common.Result

object AppLovinBannerFactory : BannerFactory, MetaData by MetaData("10.3.2") {

    override fun create(
        activity: Activity,
        bannerContainer: BannerContainer,
        refreshSeconds: Int?,
        id: String,
        dynamicIds: Map<String, String>,
        listener: BannerListener,
    ): Result<Banner, String> {
        // The shared instance is read once into a local, so the null check and the banner's
        // construction see the same value.
        val applovinSdk = AppLovinInitializer.applovinSdkInstance
        return if (applovinSdk == null) {
            Result.Failure("Applovin SDK has not been initialised")
        } else {
            Result.Success(
                AppLovinBanner(
                    activity = activity,
                    container = bannerContainer,
                    zoneId = id,
                    listener = listener,
                    applovinSdk,
                )
            )
        }
    }
}

/*
 * Builds AppLovin interstitials from the SDK instance that AppLovinInitializer stored, and reports
 * a failure when no instance exists yet.
 */
package mobi.renreria.adapter.applovin.interstitial

import android.app.Activity
import mobi.renreria.adapter.applovin.core.AppLovinInitializer
import mobi.renreria.sdk.internal.adapter.Interstitial
import mobi.renreria.sdk.internal.adapter.InterstitialFactory
import mobi.renreria.sdk.internal.adapter.InterstitialListener
import mobi.renreria.sdk.internal.adapter.MetaData
import mobi.renreria.sdk.internal.common.Result

/**
 * @suppress
 */
object AppLovinInterstitialFactory : InterstitialFactory, MetaData by MetaData("10.3.2") {
    /**
     * id becomes the AppLovin zone id, and dynamicIds is not read. The result is Failure until
     * AppLovinInitializer.initialize has assigned the instance.
     */
    override fun create(
        activity: Activity,
        id: String,
        dynamicIds: Map<String, String>,
        listener: InterstitialListener
    ): Result<Interstitial, String> {
        val applovinSdk = AppLovinInitializer.applovinSdkInstance
        return if (applovinSdk != null) {
            Result.Success(AppLovinInterstitial(activity, id, listener, applovinSdk))
        } else {
            Result.Failure("Applovin SDK has not been initialised")
        }
    }
}

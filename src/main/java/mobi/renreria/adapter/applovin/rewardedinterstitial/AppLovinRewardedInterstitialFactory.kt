/*
 * Builds AppLovin rewarded interstitial adapters from the shared SDK instance held by
 * AppLovinInitializer, so that initializer must have produced an instance before create is called.
 */
package mobi.renreria.adapter.applovin.rewardedinterstitial

import android.app.Activity

import mobi.renreria.adapter.applovin.core.AppLovinInitializer
import mobi.renreria.sdk.internal.adapter.MetaData
import mobi.renreria.sdk.internal.adapter.RewardedInterstitial
import mobi.renreria.sdk.internal.adapter.RewardedInterstitialFactory
import mobi.renreria.sdk.internal.adapter.RewardedInterstitialListener
import mobi.renreria.sdk.internal.common.Result

/**
 * [RewardedInterstitialFactory] for AppLovin.
 *
 * The `dynamicIds` are not used.
 */
object AppLovinRewardedInterstitialFactory :
    RewardedInterstitialFactory,
    MetaData by MetaData("10.3.2") {

    override fun create(
        activity: Activity,
        id: String,
        dynamicIds: Map<String, String>,
        listener: RewardedInterstitialListener
    ): Result<RewardedInterstitial, String> {
        // If no SDK instance exists yet, the elvis returns a Failure carrying this message and no
        // adapter is built.
        val applovinSdkInstance = AppLovinInitializer.applovinSdkInstance
            ?: return Result.Failure("Applovin SDK has not been initialised")

        // The Renreria id is used as the AppLovin zone id.
        return Result.Success(AppLovinRewardedInterstitial(activity, id, listener, applovinSdkInstance))
    }
}

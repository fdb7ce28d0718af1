/*
 * Supplies the SDK with IronSource rewarded interstitial adapters, with its MetaData delegated to
 * an instance built from a fixed string. create always returns Success wrapping a new adapter for
 * the given activity, id and listener, and it ignores dynamicIds.
 */
package mobi.renreria.adapter.ironsource.rewardedinterstitial

import android.app.Activity

import mobi.renreria.sdk.internal.adapter.MetaData
import mobi.renreria.sdk.internal.adapter.RewardedInterstitial
import mobi.renreria.sdk.internal.adapter.RewardedInterstitialFactory
import mobi.renreria.sdk.internal.adapter.RewardedInterstitialListener
import mobi.renreria.sdk.internal.common.Result

object IronSourceRewardedInterstitialFactory : RewardedInterstitialFactory,
    MetaData by MetaData("7.1.5.1") {

    override fun create(
        activity: Activity,
        id: String,
        dynamicIds: Map<String, String>,
        listener: RewardedInterstitialListener
    ): Result<RewardedInterstitial, String> {
        return Result.Success(IronSourceRewardedInterstitial(activity, id, listener))
    }


}

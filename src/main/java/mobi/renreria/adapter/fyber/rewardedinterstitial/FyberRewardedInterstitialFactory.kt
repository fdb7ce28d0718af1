/*
 * Builds a FyberRewardedInterstitial for each call, using id as the Fyber ad spot id and ignoring
 * dynamicIds. The result is always Success, and MetaData is delegated to an instance created from
 * a fixed string.
 */
package mobi.renreria.adapter.fyber.rewardedinterstitial

import android.app.Activity
import mobi.renreria.sdk.internal.adapter.MetaData
import mobi.renreria.sdk.internal.adapter.RewardedInterstitial
import mobi.renreria.sdk.internal.adapter.RewardedInterstitialFactory
import mobi.renreria.sdk.internal.adapter.RewardedInterstitialListener
import mobi.renreria.sdk.internal.common.Result

internal object FyberRewardedInterstitialFactory : RewardedInterstitialFactory, MetaData by MetaData("7.8.2") {
    override fun create(
        activity: Activity,
        id: String,
        dynamicIds: Map<String, String>,
        listener: RewardedInterstitialListener,
    ): Result<RewardedInterstitial, String> = Result.Success(FyberRewardedInterstitial(activity, id, listener))
}

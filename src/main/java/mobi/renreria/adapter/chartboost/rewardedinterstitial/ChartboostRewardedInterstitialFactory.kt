/*
 * Builds a ChartboostRewardedInterstitial that uses the given id as its Chartboost location,
 * always wrapped in Result.Success and tagged with metadata "8.2.0". The activity and dynamic ids
 * are not used.
 */
package mobi.renreria.adapter.chartboost.rewardedinterstitial

import android.app.Activity

import mobi.renreria.sdk.internal.adapter.MetaData
import mobi.renreria.sdk.internal.adapter.RewardedInterstitial
import mobi.renreria.sdk.internal.adapter.RewardedInterstitialFactory
import mobi.renreria.sdk.internal.adapter.RewardedInterstitialListener
import mobi.renreria.sdk.internal.common.Result

object ChartboostRewardedInterstitialFactory : RewardedInterstitialFactory, MetaData by MetaData("8.2.0") {
    override fun create(
        activity: Activity,
        id: String,
        dynamicIds: Map<String, String>,
        listener: RewardedInterstitialListener
    ): Result<RewardedInterstitial, String> {
        return Result.Success(ChartboostRewardedInterstitial(id, listener))
    }
}

/*
 * Builds a YandexRewardedInterstitial from the activity, block id and listener and always wraps it
 * in Result.Success, so creation through this factory never produces an error result.
 */
package mobi.renreria.adapter.yandex.rewardedinterstitial

import android.app.Activity
import mobi.renreria.sdk.internal.adapter.MetaData
import mobi.renreria.sdk.internal.adapter.RewardedInterstitial
import mobi.renreria.sdk.internal.adapter.RewardedInterstitialFactory
import mobi.renreria.sdk.internal.adapter.RewardedInterstitialListener
import mobi.renreria.sdk.internal.common.Result

/**
 * A singleton whose MetaData comes from the version string passed to the delegate.
 */
object YandexRewardedInterstitialFactory : RewardedInterstitialFactory, MetaData by MetaData("3.0.0") {
    override fun create(
        activity: Activity,
        id: String,
        dynamicIds: Map<String, String>,
        listener: RewardedInterstitialListener,
    ): Result<RewardedInterstitial, String> {
        return Result.Success(YandexRewardedInterstitial(activity, id, listener))
    }
}

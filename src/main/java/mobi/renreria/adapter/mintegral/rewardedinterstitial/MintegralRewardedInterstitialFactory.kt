/*
 * Singleton factory for the non-bid rewarded interstitial. It always returns Success, using id as
 * the unit id and the placementId entry of dynamicIds as the placement id.
 */
package mobi.renreria.adapter.mintegral.rewardedinterstitial

import android.app.Activity

import mobi.renreria.sdk.internal.adapter.MetaData
import mobi.renreria.sdk.internal.adapter.RewardedInterstitial
import mobi.renreria.sdk.internal.adapter.RewardedInterstitialFactory
import mobi.renreria.sdk.internal.adapter.RewardedInterstitialListener
import mobi.renreria.sdk.internal.common.Result

object MintegralRewardedInterstitialFactory : RewardedInterstitialFactory,
    MetaData by MetaData("15.6.31") {

    override fun create(
        activity: Activity,
        id: String,
        dynamicIds: Map<String, String>,
        listener: RewardedInterstitialListener
    ): Result<RewardedInterstitial, String> {
        // Every call makes a new instance, and its constructor immediately runs tryLock on id.
        val ad = MintegralRewardedInterstitial(
            activity,
            dynamicIds["placementId"].orEmpty(),
            id,
            listener
        )
        return Result.Success(ad)
    }

}

/*
 * Hands out AdColonyRewardedInterstitial instances through the RewardedInterstitialFactory
 * contract, with MetaData delegated to an instance built from a fixed string.
 */
package mobi.renreria.adapter.adcolony.rewardedinterstitial

import android.app.Activity

import mobi.renreria.sdk.internal.adapter.MetaData
import mobi.renreria.sdk.internal.adapter.RewardedInterstitial
import mobi.renreria.sdk.internal.adapter.RewardedInterstitialFactory
import mobi.renreria.sdk.internal.adapter.RewardedInterstitialListener
import mobi.renreria.sdk.internal.common.Result

object AdColonyRewardedInterstitialFactory : RewardedInterstitialFactory,
    MetaData by MetaData("4.4.1") {

    /**
     * Always succeeds: id becomes the zone, activity and dynamicIds are ignored, and no adm is
     * given.
     */
    override fun create(
        activity: Activity,
        id: String,
        dynamicIds: Map<String, String>,
        listener: RewardedInterstitialListener
    ): Result<RewardedInterstitial, String> =
        Result.Success(AdColonyRewardedInterstitial(id, listener))

}

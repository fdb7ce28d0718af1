/*
 * Builds Vungle rewarded interstitials for the non-bid path, and is also what the bid factory
 * hands its requests to.
 */
package mobi.renreria.adapter.vungle.rewardedinterstitial

import android.app.Activity

import mobi.renreria.sdk.internal.adapter.MetaData
import mobi.renreria.sdk.internal.adapter.RewardedInterstitial
import mobi.renreria.sdk.internal.adapter.RewardedInterstitialFactory
import mobi.renreria.sdk.internal.adapter.RewardedInterstitialListener
import mobi.renreria.sdk.internal.common.Result

object VungleRewardedInterstitialFactory :
    RewardedInterstitialFactory,
    MetaData by MetaData("6.9.1") {
    override fun create(
        activity: Activity,
        id: String,
        dynamicIds: Map<String, String>,
        listener: RewardedInterstitialListener
    ): Result<RewardedInterstitial, String> {
        // Creation never fails here: id becomes the Vungle placement, activity and dynamicIds are
        // not used, and load problems surface later through the listener's onError.
        return Result.Success(
            VungleRewardedInterstitial(
                placementId = id,
                listener = listener
            )
        )
    }
}

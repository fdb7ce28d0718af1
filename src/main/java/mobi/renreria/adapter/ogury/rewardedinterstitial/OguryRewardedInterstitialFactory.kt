/*
 * Creates OguryRewardedInterstitial instances for the SDK, with its metadata delegated to a
 * MetaData built from a fixed string.
 */
package mobi.renreria.adapter.ogury.rewardedinterstitial

import android.app.Activity
import mobi.renreria.sdk.internal.adapter.MetaData
import mobi.renreria.sdk.internal.adapter.RewardedInterstitial
import mobi.renreria.sdk.internal.adapter.RewardedInterstitialFactory
import mobi.renreria.sdk.internal.adapter.RewardedInterstitialListener
import mobi.renreria.sdk.internal.common.Result

object OguryRewardedInterstitialFactory : RewardedInterstitialFactory,
    MetaData by MetaData("5.0.7") {
    override fun create(
        activity: Activity,
        id: String,
        dynamicIds: Map<String, String>,
        listener: RewardedInterstitialListener
    ): Result<RewardedInterstitial, String> {
        // Creation always succeeds; dynamicIds is ignored and id becomes the Ogury ad unit id.
        return Result.Success(
            OguryRewardedInterstitial(
                activity,
                id,
                listener
            )
        )
    }
}

/*
 * Builds non-bidding rewarded interstitials for the com.facebook.ads adapter and exposes the
 * version string "6.3.0" through MetaData delegation.
 */
package mobi.renreria.adapter.fb.rewardedinterstitial

import android.app.Activity

import mobi.renreria.sdk.internal.adapter.MetaData
import mobi.renreria.sdk.internal.adapter.RewardedInterstitial
import mobi.renreria.sdk.internal.adapter.RewardedInterstitialFactory
import mobi.renreria.sdk.internal.adapter.RewardedInterstitialListener
import mobi.renreria.sdk.internal.common.Result

object FBRewardedInterstitialFactory : RewardedInterstitialFactory, MetaData by MetaData("6.3.0") {
    override fun create(
        activity: Activity,
        id: String,
        dynamicIds: Map<String, String>,
        listener: RewardedInterstitialListener
    ): Result<RewardedInterstitial, String> {
        // The id becomes the SDK placement id, and Success is returned every time.
        val item = FBRewardedInterstitial(activity, id, listener)
        return Result.Success(item)
    }
}

/*
 * Builds a MyTarget rewarded interstitial for a non-bid placement. It turns the id into a numeric
 * slot and passes a null bid id, so load() takes the wrapped ad's plain load path. Creation never
 * fails.
 */
package mobi.renreria.adapter.mytarget.rewardedinterstitial

import android.app.Activity

import mobi.renreria.sdk.internal.adapter.MetaData
import mobi.renreria.sdk.internal.adapter.RewardedInterstitial
import mobi.renreria.sdk.internal.adapter.RewardedInterstitialFactory
import mobi.renreria.sdk.internal.adapter.RewardedInterstitialListener
import mobi.renreria.sdk.internal.common.Result

internal object MyTargetRewardedInterstitialFactory : RewardedInterstitialFactory, MetaData by MetaData("5.12.1") {
    override fun create(
        activity: Activity,
        id: String,
        dynamicIds: Map<String, String>,
        listener: RewardedInterstitialListener
    ): Result<RewardedInterstitial, String> {
        // An id of "7" gives slot 7, while "seven" gives slot 0.
        val adapterRewardedInterstitial = MyTargetRewardedInterstitial(
            activity = activity,
            slotId = id.toIntOrNull() ?: 0,
            bidId = null,
            listener = listener
        )
        return Result.Success(adapterRewardedInterstitial)
    }
}

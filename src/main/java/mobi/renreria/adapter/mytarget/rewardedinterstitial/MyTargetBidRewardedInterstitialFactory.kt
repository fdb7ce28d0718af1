/*
 * Builds a MyTarget rewarded interstitial for a bid. The ad id becomes the numeric slot, and the
 * bid id is passed on so that the wrapper loads from that bid. Creation always returns success.
 */
package mobi.renreria.adapter.mytarget.rewardedinterstitial

import android.app.Activity

import mobi.renreria.sdk.internal.adapter.BidRewardedInterstitialFactory
import mobi.renreria.sdk.internal.adapter.MetaData
import mobi.renreria.sdk.internal.adapter.RewardedInterstitial
import mobi.renreria.sdk.internal.adapter.RewardedInterstitialListener
import mobi.renreria.sdk.internal.common.Result

internal object MyTargetBidRewardedInterstitialFactory : BidRewardedInterstitialFactory, MetaData by MetaData("5.12.1") {

    override fun create(
        activity: Activity,
        adId: String,
        bidId: String,
        adm: String,
        params: Map<String, String>,
        listener: RewardedInterstitialListener
    ): Result<RewardedInterstitial, String> {
        // toIntOrNull returns null for text such as "12a" or for values beyond Int range, and
        // those cases then fall back to slot 0.
        val adapterRewardedInterstitial = MyTargetRewardedInterstitial(
            activity = activity,
            slotId = adId.toIntOrNull() ?: 0,
            bidId = bidId,
            listener = listener
        )
        return Result.Success(adapterRewardedInterstitial)
    }
}

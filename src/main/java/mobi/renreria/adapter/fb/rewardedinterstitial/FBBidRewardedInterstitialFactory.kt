/*
 * Builds bidding rewarded interstitials for the com.facebook.ads adapter and exposes the version
 * string "6.3.0" through MetaData delegation.
 */
package mobi.renreria.adapter.fb.rewardedinterstitial

import android.app.Activity

import mobi.renreria.sdk.internal.adapter.BidRewardedInterstitialFactory
import mobi.renreria.sdk.internal.adapter.MetaData
import mobi.renreria.sdk.internal.adapter.RewardedInterstitial
import mobi.renreria.sdk.internal.adapter.RewardedInterstitialListener
import mobi.renreria.sdk.internal.common.Result

object FBBidRewardedInterstitialFactory : BidRewardedInterstitialFactory, MetaData by MetaData("6.3.0") {

    override fun create(
        activity: Activity,
        adId: String,
        bidId: String,
        adm: String,
        params: Map<String, String>,
        listener: RewardedInterstitialListener
    ) : Result<RewardedInterstitial, String> {
        // adId becomes the SDK placement id and adm becomes the bid payload. This factory never
        // produces the String error branch: it returns Success every time.
        val item = FBBidRewardedInterstitial(activity, adId, adm, listener)
        return Result.Success(item)
    }
}

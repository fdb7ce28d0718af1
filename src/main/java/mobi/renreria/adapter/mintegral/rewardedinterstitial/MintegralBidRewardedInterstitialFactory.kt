/*
 * Singleton factory that turns an auction result into a bid rewarded interstitial. Creation cannot
 * fail here: it always returns Success wrapping a new instance, built from the ad markup and
 * params.
 */
package mobi.renreria.adapter.mintegral.rewardedinterstitial

import android.app.Activity

import mobi.renreria.sdk.internal.adapter.BidRewardedInterstitialFactory
import mobi.renreria.sdk.internal.adapter.MetaData
import mobi.renreria.sdk.internal.adapter.RewardedInterstitial
import mobi.renreria.sdk.internal.adapter.RewardedInterstitialListener
import mobi.renreria.sdk.internal.common.Result

object MintegralBidRewardedInterstitialFactory : BidRewardedInterstitialFactory,
    MetaData by MetaData("15.6.31") {

    override fun create(
        activity: Activity,
        adId: String,
        bidId: String,
        adm: String,
        params: Map<String, String>,
        listener: RewardedInterstitialListener
    ): Result<RewardedInterstitial, String> {
        // A missing placementId key yields an empty placement id rather than a failure.
        val placementId = params["placementId"] ?: ""
        // adId goes into the unitId slot. The class then hands placementId and unitId to the
        // handler in reversed order, so arguments must stay in this position.
        val ad = MintegralBidRewardedInterstitial(activity, adm, adId, placementId, listener)
        return Result.Success(ad)
    }

}

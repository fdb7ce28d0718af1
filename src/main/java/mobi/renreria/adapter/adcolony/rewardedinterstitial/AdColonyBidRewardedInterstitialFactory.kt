/*
 * Builds rewarded interstitials for bid requests. create uses the bid's ad id as the AdColony zone
 * and hands the bid's ad markup to AdColonyRewardedInterstitial. It returns the result wrapped in
 * a success and checks none of its inputs.
 */
package mobi.renreria.adapter.adcolony.rewardedinterstitial

import android.app.Activity

import mobi.renreria.sdk.internal.adapter.BidRewardedInterstitialFactory
import mobi.renreria.sdk.internal.adapter.MetaData
import mobi.renreria.sdk.internal.adapter.RewardedInterstitial
import mobi.renreria.sdk.internal.adapter.RewardedInterstitialListener
import mobi.renreria.sdk.internal.common.Result

object AdColonyBidRewardedInterstitialFactory :
    BidRewardedInterstitialFactory,
    MetaData by MetaData(sdkVersion = "4.4.1") {
    override fun create(
        activity: Activity,
        adId: String,
        bidId: String,
        adm: String,
        params: Map<String, String>,
        listener: RewardedInterstitialListener
    ): Result<RewardedInterstitial, String> = Result.Success(
        AdColonyRewardedInterstitial(
            zoneId = adId,
            listener = listener,
            adm = adm
        )
    )
}

/*
 * Builds a rewarded interstitial for a won bid by handing the ad markup and listener to
 * RenreriaBidRewardedInterstitial. create performs no check of its own on the markup, so it always
 * returns Success.
 */
package mobi.renreria.adapter.renreria.rewardedinterstitial

import android.app.Activity

import mobi.renreria.sdk.internal.adapter.BidRewardedInterstitialFactory
import mobi.renreria.sdk.internal.adapter.MetaData
import mobi.renreria.sdk.internal.adapter.RewardedInterstitial
import mobi.renreria.sdk.internal.adapter.RewardedInterstitialListener
import mobi.renreria.sdk.internal.common.Result

object RenreriaBidRewardedInterstitialFactory : BidRewardedInterstitialFactory, MetaData by MetaData("1.2.2") {

    override fun create(
        activity: Activity,
        adId: String,
        bidId: String,
        adm: String,
        params: Map<String, String>,
        listener: RewardedInterstitialListener
    ): Result<RewardedInterstitial, String> {
        return Result.Success(
            RenreriaBidRewardedInterstitial(activity, adm, listener)
        )
    }
}

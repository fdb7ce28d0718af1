/*
 * Adapts the bid-based rewarded interstitial factory contract to the plain Vungle factory, so a
 * bid request yields the same placement-driven ad object as a non-bid request.
 */
package mobi.renreria.adapter.vungle.rewardedinterstitial

import android.app.Activity

import mobi.renreria.sdk.internal.adapter.BidRewardedInterstitialFactory
import mobi.renreria.sdk.internal.adapter.MetaData
import mobi.renreria.sdk.internal.adapter.RewardedInterstitial
import mobi.renreria.sdk.internal.adapter.RewardedInterstitialListener
import mobi.renreria.sdk.internal.common.Result

object VungleBidRewardedInterstitialFactory :
    BidRewardedInterstitialFactory,
    MetaData by MetaData("6.9.1") {
    override fun create(
        activity: Activity,
        adId: String,
        bidId: String,
        adm: String,
        params: Map<String, String>,
        listener: RewardedInterstitialListener,
    ): Result<RewardedInterstitial, String> {
        // Only adId reaches Vungle, as the placement, with no dynamic ids; bidId, adm and params
        // are not passed on, so the ad loads by placement alone.
        return VungleRewardedInterstitialFactory.create(
            activity = activity,
            id = adId,
            dynamicIds = emptyMap(),
            listener = listener
        )
    }
}

/*
 * Builds MAX rewarded external bids: each create makes a new rewarded interstitial for the
 * activity and ad unit id, which loads only when requestBid is called. MetaData is delegated to
 * MetaData("10.3.2").
 */
package mobi.renreria.adapter.applovinmax.rewardedinterstitial

import android.app.Activity
import mobi.renreria.sdk.internal.adapter.ExternalBidRewardedInterstitial
import mobi.renreria.sdk.internal.adapter.ExternalBidRewardedInterstitialFactory
import mobi.renreria.sdk.internal.adapter.MetaData

/**
 * adId is the MAX ad unit id; params are not used.
 */
object AppLovinMaxBidRewardedInterstitialFactory :
    ExternalBidRewardedInterstitialFactory,
    MetaData by MetaData("10.3.2") {

    override fun create(
        activity: Activity,
        adId: String,
        params: Map<String, String>
    ): ExternalBidRewardedInterstitial = AppLovinMaxBidRewardedInterstitial(activity, adId)
}

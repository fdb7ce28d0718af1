/*
 * Builds MAX interstitial external bids: each create makes a new interstitial for the activity and
 * ad unit id, loaded only on requestBid. MetaData is delegated to MetaData("10.3.2").
 */
package mobi.renreria.adapter.applovinmax.interstitial

import android.app.Activity
import mobi.renreria.sdk.internal.adapter.ExternalBidInterstitial
import mobi.renreria.sdk.internal.adapter.ExternalBidInterstitialFactory
import mobi.renreria.sdk.internal.adapter.MetaData

/**
 * adId is the MAX ad unit id; params are not used.
 */
object AppLovinMaxBidInterstitialFactory : ExternalBidInterstitialFactory, MetaData by MetaData("10.3.2") {
    override fun create(
        activity: Activity,
        adId: String,
        params: Map<String, String>
    ): ExternalBidInterstitial = AppLovinMaxBidInterstitial(activity, adId)
}

/*
 * Creates interstitials for the bid path by handing the ad id, the listener and an empty
 * dynamic-id map to VungleInterstitialFactory, so the result is built the same way as a non-bid
 * interstitial; it reports sdkVersion through MetaData.
 */
package mobi.renreria.adapter.vungle.interstitial

import android.app.Activity

import mobi.renreria.sdk.internal.adapter.BidInterstitialFactory
import mobi.renreria.sdk.internal.adapter.Interstitial
import mobi.renreria.sdk.internal.adapter.InterstitialListener
import mobi.renreria.sdk.internal.adapter.MetaData
import mobi.renreria.sdk.internal.common.Result

internal object VungleBidInterstitialFactory :
        BidInterstitialFactory,
        MetaData by MetaData(
    sdkVersion = "6.9.1"
) {

    override fun create(
        activity: Activity,
        adId: String,
        bidId: String,
        adm: String,
        params: Map<String, String>,
        listener: InterstitialListener,
    ): Result<Interstitial, String> {
        return VungleInterstitialFactory.create(activity, adId, emptyMap(), listener)
    }
}

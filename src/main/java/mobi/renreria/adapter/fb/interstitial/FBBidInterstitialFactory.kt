/*
 * Builds bid-based interstitials: create wraps a new FBBidInterstitial in Result.Success, with
 * adId as the Audience Network placement and adm as the bid payload, so creation never returns an
 * error string. MetaData is delegated to a fixed SDK version record.
 */
package mobi.renreria.adapter.fb.interstitial

import android.app.Activity
import mobi.renreria.sdk.internal.adapter.BidInterstitialFactory
import mobi.renreria.sdk.internal.adapter.Interstitial
import mobi.renreria.sdk.internal.adapter.InterstitialListener
import mobi.renreria.sdk.internal.adapter.MetaData
import mobi.renreria.sdk.internal.common.Result

object FBBidInterstitialFactory : BidInterstitialFactory, MetaData by MetaData(
    sdkVersion = "6.3.0"
) {

    override fun create(
        activity: Activity,
        adId: String,
        bidId: String,
        adm: String,
        params: Map<String, String>,
        listener: InterstitialListener
    ): Result<Interstitial, String> {
        return Result.Success(
            value = FBBidInterstitial(
                activity, adId, adm, listener
            )
        )
    }
}

/*
 * Creates a MintegralBidInterstitial for each bid request and always wraps it in Result.Success,
 * so failures reach the caller only later, through the interstitial's listener.
 */
package mobi.renreria.adapter.mintegral.interstitial

import android.app.Activity
import mobi.renreria.sdk.internal.adapter.BidInterstitialFactory
import mobi.renreria.sdk.internal.adapter.Interstitial
import mobi.renreria.sdk.internal.adapter.InterstitialListener
import mobi.renreria.sdk.internal.adapter.MetaData
import mobi.renreria.sdk.internal.common.Result

internal object MintegralBidInterstitialFactory : BidInterstitialFactory,
    MetaData by MetaData("15.6.31") {
    override fun create(
        activity: Activity,
        adId: String,
        bidId: String,
        adm: String,
        params: Map<String, String>,
        listener: InterstitialListener
    ): Result<Interstitial, String> {
        // A missing placementId key yields an empty placement id rather than an error.
        val placementId = params["placementId"].orEmpty()

        // The arguments follow the constructor's order: adId fills unitId, and adm is the bid
        // markup that load later sends to loadFromBid.
        return Result.Success(
            MintegralBidInterstitial(
                activity,
                adm,
                adId,
                placementId,
                listener
            )
        )
    }
}

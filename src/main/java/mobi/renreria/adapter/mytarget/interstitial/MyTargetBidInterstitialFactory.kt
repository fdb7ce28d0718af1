/*
 * Builds a MyTarget interstitial for a bid. The ad id becomes the numeric slot, and the bid id is
 * passed on so that loading goes through the bid path. Creation always returns success.
 */
package mobi.renreria.adapter.mytarget.interstitial

import android.app.Activity

import mobi.renreria.sdk.internal.adapter.BidInterstitialFactory
import mobi.renreria.sdk.internal.adapter.Interstitial
import mobi.renreria.sdk.internal.adapter.InterstitialListener
import mobi.renreria.sdk.internal.adapter.MetaData
import mobi.renreria.sdk.internal.common.Result

internal object MyTargetBidInterstitialFactory : BidInterstitialFactory, MetaData by MetaData("5.12.1") {
    override fun create(
        activity: Activity,
        adId: String,
        bidId: String,
        adm: String,
        params: Map<String, String>,
        listener: InterstitialListener
    ): Result<Interstitial, String> {
        // toIntOrNull turns a non-numeric id such as "abc" into slot 0 instead of throwing, while
        // "123" gives 123.
        val adapterInterstitial = MyTargetInterstitial(
            activity = activity,
            slotId = adId.toIntOrNull() ?: 0,
            bidId = bidId,
            listener = listener
        )
        return Result.Success(adapterInterstitial)
    }
}

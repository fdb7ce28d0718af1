/*
 * Produces interstitial adapters for the SDK's own bids, built from the winning bid's ad markup.
 * It reports its version string through delegated MetaData.
 */
package mobi.renreria.adapter.renreria.interstitial

import android.app.Activity
import mobi.renreria.sdk.internal.adapter.BidInterstitialFactory
import mobi.renreria.sdk.internal.adapter.Interstitial
import mobi.renreria.sdk.internal.adapter.InterstitialListener
import mobi.renreria.sdk.internal.adapter.MetaData
import mobi.renreria.sdk.internal.common.Result

/**
 * Renreria Interstitial Bid adapter
 */
internal object RenreriaBidInterstitialFactory : BidInterstitialFactory, MetaData by MetaData("1.2.2") {
    /**
     * Always returns Success. Only the activity, the markup and the listener are used; adId, bidId
     * and params are ignored.
     */
    override fun create(
        activity: Activity,
        adId: String,
        bidId: String,
        adm: String,
        params: Map<String, String>,
        listener: InterstitialListener
    ): Result<Interstitial, String> =
        Result.Success(
            value = RenreriaBidInterstitial(
                activity = activity,
                adm = adm,
                listener = listener
            )
        )
}

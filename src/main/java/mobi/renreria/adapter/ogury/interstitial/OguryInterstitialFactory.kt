/*
 * Creates an OguryInterstitial for each request, using the given id as its Ogury ad unit, and
 * always returns Success. Load errors reach the caller only through the InterstitialListener.
 */
package mobi.renreria.adapter.ogury.interstitial

import android.app.Activity
import mobi.renreria.sdk.internal.adapter.Interstitial
import mobi.renreria.sdk.internal.adapter.InterstitialFactory
import mobi.renreria.sdk.internal.adapter.InterstitialListener
import mobi.renreria.sdk.internal.adapter.MetaData
import mobi.renreria.sdk.internal.common.Result

object OguryInterstitialFactory : InterstitialFactory, MetaData by MetaData("5.0.7") {
    override fun create(
        activity: Activity,
        id: String,
        dynamicIds: Map<String, String>,
        listener: InterstitialListener
    ): Result<Interstitial, String> {
        val interstitial = OguryInterstitial(activity, adUnitId = id, listener)
        return Result.Success(interstitial)
    }
}

/*
 * Builds a MyTarget interstitial for a non-bid placement. The id becomes the numeric slot, and the
 * bid id is fixed to null so the ad takes its plain load path. Creation always returns success.
 */
package mobi.renreria.adapter.mytarget.interstitial

import android.app.Activity

import mobi.renreria.sdk.internal.adapter.Interstitial
import mobi.renreria.sdk.internal.adapter.InterstitialFactory
import mobi.renreria.sdk.internal.adapter.InterstitialListener
import mobi.renreria.sdk.internal.adapter.MetaData
import mobi.renreria.sdk.internal.common.Result

internal object MyTargetInterstitialFactory : InterstitialFactory, MetaData by MetaData("5.12.1") {
    override fun create(
        activity: Activity,
        id: String,
        dynamicIds: Map<String, String>,
        listener: InterstitialListener
    ): Result<Interstitial, String> {
        // Non-numeric ids map to slot 0, so "x1" gives 0.
        val adapterInterstitial = MyTargetInterstitial(
            activity = activity,
            slotId = id.toIntOrNull() ?: 0,
            bidId = null,
            listener = listener
        )
        return Result.Success(adapterInterstitial)
    }
}

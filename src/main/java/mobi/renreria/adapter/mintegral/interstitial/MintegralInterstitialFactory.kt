/*
 * Builds MintegralInterstitial instances for the SDK. The unit id comes from id and the placement
 * id from dynamicIds. Metadata is delegated to a MetaData built from a fixed string.
 */
package mobi.renreria.adapter.mintegral.interstitial

import android.app.Activity
import mobi.renreria.sdk.internal.adapter.Interstitial
import mobi.renreria.sdk.internal.adapter.InterstitialFactory
import mobi.renreria.sdk.internal.adapter.InterstitialListener
import mobi.renreria.sdk.internal.adapter.MetaData
import mobi.renreria.sdk.internal.common.Result

internal object MintegralInterstitialFactory : InterstitialFactory, MetaData by MetaData("15.6.31") {
    override fun create(
        activity: Activity,
        id: String,
        dynamicIds: Map<String, String>,
        listener: InterstitialListener
    ): Result<Interstitial, String> {
        // Always returns Success. A missing "placementId" key gives an empty placement id rather
        // than an error.
        return Result.Success(
            MintegralInterstitial(
                activity = activity,
                placementId = dynamicIds["placementId"] ?: "",
                unitId = id,
                listener = listener
            )
        )
    }
}

/*
 * Creates SmaatoInterstitial objects from the activity, the id (used as the ad space id) and the
 * listener. Creation always returns Success, and the adapter metadata comes from the MetaData
 * delegate.
 */
package mobi.renreria.adapter.smaato.interstitial

import android.app.Activity
import mobi.renreria.sdk.internal.adapter.Interstitial
import mobi.renreria.sdk.internal.adapter.InterstitialFactory
import mobi.renreria.sdk.internal.adapter.InterstitialListener
import mobi.renreria.sdk.internal.adapter.MetaData
import mobi.renreria.sdk.internal.common.Result

object SmaatoInterstitialFactory
    : InterstitialFactory, MetaData by MetaData(
        "21.5.3",
    )
{
    override fun create(
        activity: Activity,
        id: String,
        dynamicIds: Map<String, String>,
        listener: InterstitialListener,
    ): Result<Interstitial, String> = Result.Success(
        SmaatoInterstitial(
            activity = activity,
            adSpaceId = id,
            listener = listener,
        )
    )
}

/*
 * Factory object through which the SDK builds AdMob interstitials. Its metadata comes from a
 * MetaData built from a fixed string, and create wraps the activity, unit id and listener in an
 * AdMobInterstitial.
 */
package mobi.renreria.adapter.admob.interstitial

import android.app.Activity
import mobi.renreria.sdk.internal.adapter.Interstitial
import mobi.renreria.sdk.internal.adapter.InterstitialFactory
import mobi.renreria.sdk.internal.adapter.InterstitialListener
import mobi.renreria.sdk.internal.adapter.MetaData
import mobi.renreria.sdk.internal.common.Result

public object AdMobInterstitialFactory: InterstitialFactory,
    MetaData by MetaData("20.2.0") {

    override fun create(
        activity: Activity,
        id: String,
        dynamicIds: Map<String, String>,
        listener: InterstitialListener
    ): Result<Interstitial, String> {
        // Always returns Success; a load failure reaches the caller only later, through the
        // listener's onError.
        return Result.Success(
            AdMobInterstitial(
                activity = activity,
                adUnitId = id,
                listener = listener
            )
        )
    }
}

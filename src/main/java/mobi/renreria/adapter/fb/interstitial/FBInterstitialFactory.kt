/*
 * Builds non-bidding interstitials: create passes id as the placement to a new FBInterstitial and
 * always returns it as Result.Success, so no error string comes from here. Loading and showing
 * happen later on the returned object.
 */
package mobi.renreria.adapter.fb.interstitial

import android.app.Activity
import mobi.renreria.sdk.internal.adapter.Interstitial
import mobi.renreria.sdk.internal.adapter.InterstitialFactory
import mobi.renreria.sdk.internal.adapter.InterstitialListener
import mobi.renreria.sdk.internal.adapter.MetaData
import mobi.renreria.sdk.internal.common.Result

object FBInterstitialFactory : InterstitialFactory, MetaData by MetaData(
    sdkVersion = "6.3.0"
) {

    override fun create(
        activity: Activity,
        id: String,
        dynamicIds: Map<String, String>,
        listener: InterstitialListener
    ): Result<Interstitial, String> {
        return Result.Success(
            value = FBInterstitial(
                activity, id, listener
            )
        )
    }
}

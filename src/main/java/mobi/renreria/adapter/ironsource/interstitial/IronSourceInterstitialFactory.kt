/*
 * Creates IronSourceInterstitial adapters for the mediation SDK and exposes adapter metadata by
 * delegating to MetaData.
 */
package mobi.renreria.adapter.ironsource.interstitial

import android.app.Activity

import mobi.renreria.sdk.internal.adapter.Interstitial
import mobi.renreria.sdk.internal.adapter.InterstitialFactory
import mobi.renreria.sdk.internal.adapter.InterstitialListener
import mobi.renreria.sdk.internal.adapter.MetaData
import mobi.renreria.sdk.internal.common.Result

object IronSourceInterstitialFactory : InterstitialFactory, MetaData by MetaData("7.1.5.1") {
    override fun create(
        activity: Activity,
        id: String,
        dynamicIds: Map<String, String>,
        listener: InterstitialListener
    ): Result<Interstitial, String> {
        // Creation always returns Success; dynamicIds is unused, and whether the instance id could
        // be registered shows up only in the adapter's isAdLoadOperationAvailable.
        return Result.Success(IronSourceInterstitial(activity, id, listener))
    }
}

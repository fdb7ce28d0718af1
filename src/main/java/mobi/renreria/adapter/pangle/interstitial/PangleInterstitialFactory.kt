/*
 * Builds Pangle interstitials for the adapter layer, passing the placement id through as the
 * Pangle code id. dynamicIds is ignored, creation always returns Success, and the metadata string
 * given to MetaData is reported for this factory.
 */
package mobi.renreria.adapter.pangle.interstitial

import android.app.Activity

import mobi.renreria.sdk.internal.adapter.Interstitial
import mobi.renreria.sdk.internal.adapter.InterstitialFactory
import mobi.renreria.sdk.internal.adapter.InterstitialListener
import mobi.renreria.sdk.internal.adapter.MetaData
import mobi.renreria.sdk.internal.common.Result

internal object PangleInterstitialFactory :
    InterstitialFactory,
    MetaData by MetaData("3.5.0.5") {
    override fun create(
        activity: Activity,
        id: String,
        dynamicIds: Map<String, String>,
        listener: InterstitialListener
    ): Result<Interstitial, String> {
        // The ad is only constructed here; nothing is loaded until the caller invokes load.
        return Result.Success(PangleInterstitial(activity, id, listener))
    }
}

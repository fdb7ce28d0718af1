/*
 * Builds a UnityAdsInterstitial from the activity, id and listener and always wraps it in
 * Result.Success, so this factory never reports a failure. dynamicIds is ignored, and the MetaData
 * members are delegated to a MetaData built from the fixed string shown.
 */
package mobi.renreria.adapter.unityads.interstitial

import android.app.Activity
import mobi.renreria.sdk.internal.adapter.Interstitial
import mobi.renreria.sdk.internal.adapter.InterstitialFactory
import mobi.renreria.sdk.internal.adapter.InterstitialListener
import mobi.renreria.sdk.internal.adapter.MetaData
import mobi.renreria.sdk.internal.common.Result

object UnityAdsInterstitialFactory :
    InterstitialFactory,
    MetaData by MetaData("3.6.0") {
    override fun create(
        activity: Activity,
        id: String,
        dynamicIds: Map<String, String>,
        listener: InterstitialListener
    ) = Result.Success<Interstitial, String>(
        UnityAdsInterstitial(activity, id, listener)
    )

}

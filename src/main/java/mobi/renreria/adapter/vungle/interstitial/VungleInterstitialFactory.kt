/*
 * Builds a new VungleInterstitial from the id and listener on every call and always returns
 * Success; it reports the sdkVersion "6.9.1" through MetaData.
 */
package mobi.renreria.adapter.vungle.interstitial

import android.app.Activity

import mobi.renreria.sdk.internal.adapter.Interstitial
import mobi.renreria.sdk.internal.adapter.InterstitialFactory
import mobi.renreria.sdk.internal.adapter.InterstitialListener
import mobi.renreria.sdk.internal.adapter.MetaData
import mobi.renreria.sdk.internal.common.Result

internal object VungleInterstitialFactory : InterstitialFactory, MetaData by MetaData("6.9.1") {

    override fun create(
            activity: Activity,
            id: String,
            dynamicIds: Map<String, String>,
            listener: InterstitialListener
    ): Result<Interstitial, String> =
            Result.Success(VungleInterstitial(id, listener))
}

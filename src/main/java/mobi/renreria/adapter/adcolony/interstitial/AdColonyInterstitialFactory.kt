/*
 * Builds AdColony interstitials for plain, non-bid requests. create uses the given id as the
 * AdColony zone and passes no ad markup, so the request goes out with no options. It always
 * returns a success.
 */
package mobi.renreria.adapter.adcolony.interstitial

import android.app.Activity

import mobi.renreria.sdk.internal.adapter.Interstitial
import mobi.renreria.sdk.internal.adapter.InterstitialFactory
import mobi.renreria.sdk.internal.adapter.InterstitialListener
import mobi.renreria.sdk.internal.adapter.MetaData
import mobi.renreria.sdk.internal.common.Result

object AdColonyInterstitialFactory :
    InterstitialFactory,
    MetaData by MetaData(sdkVersion = "4.4.1") {
    override fun create(
        activity: Activity,
        id: String,
        dynamicIds: Map<String, String>,
        listener: InterstitialListener
    ): Result<Interstitial, String> = Result.Success(
        AdColonyInterstitial(
            zoneId = id,
            listener = listener,
        )
    )
}

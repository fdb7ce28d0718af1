/*
 * Builds AdColony interstitials for bid requests. create uses the bid's ad id as the AdColony zone
 * and passes the bid's ad markup along, so the later load sends it as a request option. It always
 * returns a success and checks none of its inputs.
 */
package mobi.renreria.adapter.adcolony.interstitial

import android.app.Activity

import mobi.renreria.sdk.internal.adapter.BidInterstitialFactory
import mobi.renreria.sdk.internal.adapter.Interstitial
import mobi.renreria.sdk.internal.adapter.InterstitialListener
import mobi.renreria.sdk.internal.adapter.MetaData
import mobi.renreria.sdk.internal.common.Result

object AdColonyBidInterstitialFactory :
    BidInterstitialFactory,
    MetaData by MetaData(sdkVersion = "4.4.1") {
    override fun create(
        activity: Activity,
        adId: String,
        bidId: String,
        adm: String,
        params: Map<String, String>,
        listener: InterstitialListener
    ): Result<Interstitial, String> = Result.Success(
        AdColonyInterstitial(
            zoneId = adId,
            listener = listener,
            adm = adm
        )
    )
}

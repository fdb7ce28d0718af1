/*
 * Builds an interstitial from bid data, like the banner version but with no container or refresh
 * interval; failures come back as a string.
 */
package mobi.renreria.sdk.internal.adapter

import android.app.Activity
import mobi.renreria.sdk.internal.common.Result

interface BidInterstitialFactory : MetaData {
    fun create(
        activity: Activity,
        adId: String,
        bidId: String,
        adm: String,
        params: Map<String, String>,
        listener: InterstitialListener
    ): Result<Interstitial, String>
}

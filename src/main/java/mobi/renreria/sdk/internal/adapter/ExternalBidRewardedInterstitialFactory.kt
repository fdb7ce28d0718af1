/*
 * Creates an external-bid rewarded interstitial from an ad id and params, without a listener.
 */
package mobi.renreria.sdk.internal.adapter

import android.app.Activity

interface ExternalBidRewardedInterstitialFactory : MetaData {
    fun create(activity: Activity, adId: String, params: Map<String, String>): ExternalBidRewardedInterstitial
}

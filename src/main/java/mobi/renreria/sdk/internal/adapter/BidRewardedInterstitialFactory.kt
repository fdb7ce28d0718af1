/*
 * Builds a rewarded interstitial from ad id, bid id, adm and params, returning either the ad or an
 * error string.
 */
package mobi.renreria.sdk.internal.adapter

import android.app.Activity
import mobi.renreria.sdk.internal.common.Result

interface BidRewardedInterstitialFactory : MetaData {
    fun create(
        activity: Activity,
        adId: String,
        bidId: String,
        adm: String,
        params: Map<String, String>,
        listener: RewardedInterstitialListener
    ): Result<RewardedInterstitial, String>
}

/*
 * Declares creating a rewarded interstitial for an activity, ids and listener, returning either
 * the ad or an error string.
 */
package mobi.renreria.sdk.internal.adapter

import android.app.Activity
import mobi.renreria.sdk.internal.common.Result

interface RewardedInterstitialFactory : MetaData {
    fun create(
        activity: Activity,
        id: String,
        dynamicIds: Map<String, String>,
        listener: RewardedInterstitialListener,
    ): Result<RewardedInterstitial, String>
}

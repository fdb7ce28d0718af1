/*
 * Builds Pangle rewarded interstitials for the adapter layer, using the placement id as the Pangle
 * code id. dynamicIds plays no part, and the result is always Success. The factory reports the
 * metadata string given to MetaData, the same string as the interstitial factory.
 */
package mobi.renreria.adapter.pangle.rewardedinterstitial

import android.app.Activity

import mobi.renreria.sdk.internal.adapter.MetaData
import mobi.renreria.sdk.internal.adapter.RewardedInterstitial
import mobi.renreria.sdk.internal.adapter.RewardedInterstitialFactory
import mobi.renreria.sdk.internal.adapter.RewardedInterstitialListener
import mobi.renreria.sdk.internal.common.Result

internal object PangleRewardedInterstitialFactory :
    RewardedInterstitialFactory,
    MetaData by MetaData("3.5.0.5") {
    override fun create(
        activity: Activity,
        id: String,
        dynamicIds: Map<String, String>,
        listener: RewardedInterstitialListener
    ): Result<RewardedInterstitial, String> {
        // Only constructs the wrapper; the caller must call load before show can do anything.
        return Result.Success(PangleRewardedInterstitial(activity, id, listener))
    }
}

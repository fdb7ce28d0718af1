/*
 * Creates a UnityAdsRewardedInterstitial, mapping id to placementId, and always returns
 * Result.Success, so failure is never reported here. dynamicIds is not used, and the MetaData
 * members are delegated to a MetaData built from the fixed string shown.
 */
package mobi.renreria.adapter.unityads.rewardedinterstitial

import android.app.Activity
import mobi.renreria.sdk.internal.adapter.MetaData
import mobi.renreria.sdk.internal.adapter.RewardedInterstitial
import mobi.renreria.sdk.internal.adapter.RewardedInterstitialFactory
import mobi.renreria.sdk.internal.adapter.RewardedInterstitialListener
import mobi.renreria.sdk.internal.common.Result

object UnityAdsRewardedInterstitialFactory :
    RewardedInterstitialFactory,
    MetaData by MetaData("3.6.0") {

    override fun create(
        activity: Activity,
        id: String,
        dynamicIds: Map<String, String>,
        listener: RewardedInterstitialListener
    ) = Result.Success<RewardedInterstitial, String>(
        UnityAdsRewardedInterstitial(
            activity = activity,
            placementId = id,
            listener = listener
        )
    )
}

/*
 * Produces AdMob rewarded interstitial adapters for the SDK. It reports its version string through
 * delegated MetaData.
 */
package mobi.renreria.adapter.admob.rewardedinterstitial

import android.app.Activity
import mobi.renreria.sdk.internal.adapter.MetaData
import mobi.renreria.sdk.internal.adapter.RewardedInterstitial
import mobi.renreria.sdk.internal.adapter.RewardedInterstitialFactory
import mobi.renreria.sdk.internal.adapter.RewardedInterstitialListener
import mobi.renreria.sdk.internal.common.Result

/**
 * AdMob Rewarded Interstitial adapter
 */
internal object AdMobRewardedInterstitialFactory : RewardedInterstitialFactory, MetaData by MetaData("20.2.0") {
    /**
     * Always returns Success and never an error string. The dynamicIds map is ignored, and id is
     * used directly as the ad unit ID.
     */
    override fun create(
        activity: Activity,
        id: String,
        dynamicIds: Map<String, String>,
        listener: RewardedInterstitialListener
    ): Result<RewardedInterstitial, String> = Result.Success(
        AdMobRewardedInterstitial(
            activity,
            id,
            listener
        )
    )
}

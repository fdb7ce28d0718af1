/*
 * Factory whose create always succeeds, building a TapjoyRewardedInterstitial from the id and
 * listener; that constructor immediately calls tryLock on the id. The activity and dynamicIds
 * arguments are unused, and MetaData is delegated to an instance built from a fixed string.
 */
package mobi.renreria.adapter.tapjoy.rewardedinterstitial

import android.app.Activity
import mobi.renreria.sdk.internal.adapter.MetaData
import mobi.renreria.sdk.internal.adapter.RewardedInterstitial
import mobi.renreria.sdk.internal.adapter.RewardedInterstitialFactory
import mobi.renreria.sdk.internal.adapter.RewardedInterstitialListener
import mobi.renreria.sdk.internal.common.Result

internal object TapjoyRewardedInterstitialFactory : RewardedInterstitialFactory,
    MetaData by MetaData("12.8.0") {
    override fun create(
        activity: Activity,
        id: String,
        dynamicIds: Map<String, String>,
        listener: RewardedInterstitialListener
    ): Result<RewardedInterstitial, String> = Result.Success(
        TapjoyRewardedInterstitial(
            id,
            listener
        )
    )
}

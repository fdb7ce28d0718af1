/*
 * Creates SmaatoRewardedInterstitial objects from the id and the listener; the activity is not
 * passed on because the rewarded ad is shown without one. Creation always returns Success, and the
 * metadata comes from the MetaData delegate.
 */
package mobi.renreria.adapter.smaato.rewardedinterstitial

import android.app.Activity
import mobi.renreria.sdk.internal.adapter.MetaData
import mobi.renreria.sdk.internal.adapter.RewardedInterstitial
import mobi.renreria.sdk.internal.adapter.RewardedInterstitialFactory
import mobi.renreria.sdk.internal.adapter.RewardedInterstitialListener
import mobi.renreria.sdk.internal.common.Result

object SmaatoRewardedInterstitialFactory
    : RewardedInterstitialFactory, MetaData by MetaData(
        "21.5.3",
    )
{
    override fun create(
        activity: Activity,
        id: String,
        dynamicIds: Map<String, String>,
        listener: RewardedInterstitialListener,
    ): Result<RewardedInterstitial, String> = Result.Success(
        SmaatoRewardedInterstitial(
            adSpaceId = id,
            listener = listener,
        )
    )
}

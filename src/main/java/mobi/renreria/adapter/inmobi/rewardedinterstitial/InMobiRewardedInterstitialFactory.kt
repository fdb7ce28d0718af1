/*
 * Creates rewarded interstitial adapters for the renreria SDK. The create method turns the string
 * id into a Long and always returns Success wrapping a new InMobiRewardedInterstitial. Metadata is
 * delegated to a MetaData instance built from a fixed string.
 */
package mobi.renreria.adapter.inmobi.rewardedinterstitial

import android.app.Activity

import mobi.renreria.sdk.internal.adapter.MetaData
import mobi.renreria.sdk.internal.adapter.RewardedInterstitial
import mobi.renreria.sdk.internal.adapter.RewardedInterstitialFactory
import mobi.renreria.sdk.internal.adapter.RewardedInterstitialListener
import mobi.renreria.sdk.internal.common.Result

internal object InMobiRewardedInterstitialFactory : RewardedInterstitialFactory,
    MetaData by MetaData("9.0.9") {
    override fun create(
        activity: Activity,
        id: String,
        dynamicIds: Map<String, String>,
        listener: RewardedInterstitialListener
    ): Result<RewardedInterstitial, String> {
        // Parsing uses the same fallback as the plain factory, so "42" gives 42L and any
        // non-numeric id gives 0L.
        val ad = InMobiRewardedInterstitial(
            activity = activity,
            adId = id.toLongOrNull() ?: 0,
            listener = listener
        )
        return Result.Success(ad)
    }
}

/*
 * Builds a SuspendableRewardedInterstitial by passing every argument unchanged to
 * SuspendableRewardedInterstitialImpl. Callers therefore depend only on the interface.
 */
package mobi.renreria.sdk.internal.core.ad.suspendable

import mobi.renreria.sdk.internal.adapter.RewardedInterstitial
import mobi.renreria.sdk.internal.adapter.RewardedInterstitialListener
import mobi.renreria.sdk.internal.core.ad.LoadedAd
import mobi.renreria.sdk.publisher.RenreriaImpressionData

internal object SuspendableRewardedInterstitialFactory {
    /**
     * SuspendableRewardedInterstitialImpl is the only holder of createRewardedInterstitial, so it
     * alone decides when the adapter ad is created and which RewardedInterstitialListener receives
     * its callbacks. priceMicroDollars may be null.
     */
    fun create(
        priceMicroDollars: Long?,
        network: LoadedAd.AdNetwork2,
        adUnitId: String,
        ilrd: RenreriaImpressionData,
        createRewardedInterstitial: (RewardedInterstitialListener) -> RewardedInterstitial
    ): SuspendableRewardedInterstitial {
        return SuspendableRewardedInterstitialImpl(
            priceMicroDollars = priceMicroDollars,
            network = network,
            adUnitId = adUnitId,
            ilrd = ilrd,
            createRewardedInterstitial = createRewardedInterstitial
        )
    }
}

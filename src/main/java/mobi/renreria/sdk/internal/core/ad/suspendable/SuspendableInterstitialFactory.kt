/*
 * Builds a SuspendableInterstitial by passing every argument unchanged to
 * SuspendableInterstitialImpl. Callers therefore depend only on the interface.
 */
package mobi.renreria.sdk.internal.core.ad.suspendable

import mobi.renreria.sdk.internal.adapter.Interstitial
import mobi.renreria.sdk.internal.adapter.InterstitialListener
import mobi.renreria.sdk.internal.core.ad.LoadedAd
import mobi.renreria.sdk.publisher.RenreriaImpressionData

internal object SuspendableInterstitialFactory {
    /**
     * SuspendableInterstitialImpl is the only holder of createInterstitial, so it alone decides
     * when the adapter interstitial is created and which InterstitialListener receives its
     * callbacks. priceMicroDollars may be null.
     */
    fun create(
        priceMicroDollars: Long?,
        network: LoadedAd.AdNetwork2,
        adUnitId: String,
        ilrd: RenreriaImpressionData,
        createInterstitial: (InterstitialListener) -> Interstitial
    ): SuspendableInterstitial {
        return SuspendableInterstitialImpl(
            priceMicroDollars = priceMicroDollars,
            network = network,
            adUnitId = adUnitId,
            ilrd = ilrd,
            createInterstitial = createInterstitial
        )
    }
}

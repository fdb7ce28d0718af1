/*
 * Builds a SuspendableBanner by passing every argument unchanged to SuspendableBannerImpl. Callers
 * therefore depend only on the interface.
 */
package mobi.renreria.sdk.internal.core.ad.suspendable

import mobi.renreria.sdk.internal.adapter.Banner
import mobi.renreria.sdk.internal.adapter.BannerListener
import mobi.renreria.sdk.internal.core.ad.LoadedAd
import mobi.renreria.sdk.publisher.RenreriaImpressionData

internal object SuspendableBannerFactory {
    /**
     * SuspendableBannerImpl is the only holder of createBanner, so it decides when the adapter
     * banner is built and which listener it gets.
     */
    fun create(
        priceMicroDollars: Long?,
        network: LoadedAd.AdNetwork2,
        adUnitId: String,
        ilrd: RenreriaImpressionData,
        createBanner: (BannerListener) -> Banner
    ): SuspendableBanner {
        return SuspendableBannerImpl(
            priceMicroDollars = priceMicroDollars,
            network = network,
            adUnitId = adUnitId,
            ilrd = ilrd,
            createBanner = createBanner
        )
    }
}

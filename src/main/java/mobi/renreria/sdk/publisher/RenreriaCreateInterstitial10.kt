package mobi.renreria.sdk.publisher

import mobi.renreria.sdk.internal.adapter.ExternalBidInterstitialFactory
import mobi.renreria.sdk.internal.core.api.config.BidAdNetwork

internal object RenreriaCreateInterstitial10 : () -> Map<BidAdNetwork, ExternalBidInterstitialFactory> {
    /**
     * Evaluated on each invoke; note this uses c(), unlike the banner variant's a().
     */
    override fun invoke() = Renreria.externalBidAdNetworkFactories.c()
}

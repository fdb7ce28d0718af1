package mobi.renreria.sdk.publisher

import mobi.renreria.sdk.internal.adapter.ExternalBidInterstitialFactory
import mobi.renreria.sdk.internal.core.api.config.BidAdNetwork

internal object RenreriaCreateInterstitial10 : () -> Map<BidAdNetwork, ExternalBidInterstitialFactory> {
    /**
     * Evaluated on each invoke; note this reads interstitials, unlike the banner variant's banners.
     */
    override fun invoke() = Renreria.externalBidAdNetworkFactories.interstitials
}

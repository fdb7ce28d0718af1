package mobi.renreria.sdk.internal.adapters

import mobi.renreria.sdk.internal.core.api.config.AdNetwork
import mobi.renreria.sdk.internal.core.api.config.BidAdNetwork

internal interface AdapterProvider {

    /**
     * Networks in ignoredNetworks are skipped and never appear in the result.
     */
    fun createRegistry(ignoredNetworks: List<AdNetwork>): AdapterRegistry

    /**
     * Networks in nonSdkBidAdNetworks get the built-in Renreria interstitial factories without any
     * class lookup.
     */
    fun createBidRegistry(
        ignoredNetworks: List<BidAdNetwork>,
        nonSdkBidAdNetworks: Set<BidAdNetwork.Dynamic>,
    ): BidAdapterRegistry

    fun createExternalBidRegistry(): ExternalBidAdapterRegistry

}

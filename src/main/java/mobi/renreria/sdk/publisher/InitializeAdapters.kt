package mobi.renreria.sdk.publisher

import mobi.renreria.sdk.internal.core.api.config.AdNetwork
import mobi.renreria.sdk.internal.core.api.config.BidAdNetwork

/**
 * Initializes the SDK adapters by resolving ignored ad networks and bid ad networks.
 *
 * This function retrieves the external bidder (if configured) along with its list of ignored
 * ad networks and bid ad networks. It then resolves the adapters together with the dynamic bid
 * ad networks of the non-SDK demand partners from the configuration and parses the SDK
 * configuration. Finally, it calculates the number of ad units per placement.
 */
internal fun initializeAdapters() {
    // With no external bidder configured, nothing is ignored.
    val ignoredAdNetworks: List<AdNetwork> = Renreria.externalBidder?.ignoredAdNetworks ?: listOf()
    val ignoredBidAdNetworks: List<BidAdNetwork> = Renreria.externalBidder?.ignoredBidAdNetworks ?: listOf()

    // Only non-SDK demand partners whose bid network is dynamic are passed on; other configs are
    // dropped, and the set removes duplicates.
    Renreria.resolveAdapters(ignoredAdNetworks, ignoredBidAdNetworks, Renreria.config.bidAdNetworks
        .asSequence()
        .filter(IsNonSdkDemandPartnerDefaultImpl)
        .mapNotNull(DynamicBidAdNetworkDefaultImpl)
        .toSet())

    // Parsing runs after adapters are resolved, and unit counts are calculated last from the
    // parsed config.
    Renreria.parseConfig()
    Renreria.calculateNumOfAdUnitsPlacementWise()
}

/*
 * Describes a loaded ad by unit id, network source and price. The network is either a configured
 * AdNetwork or a BidAdNetwork, each with a version.
 */
package mobi.renreria.sdk.internal.core.ad

import mobi.renreria.sdk.internal.core.api.config.AdNetwork
import mobi.renreria.sdk.internal.core.api.config.BidAdNetwork

interface LoadedAd {
    val adUnitId: String?
    val network: AdNetwork2?
    val priceMicroDollars: Long?

    sealed class AdNetwork2(val version: String) {
        class AdRequestParams(val network: AdNetwork, version: String) : AdNetwork2(version)
        class AdNetworkInfo(val network: BidAdNetwork, version: String) : AdNetwork2(version)
    }
}

/*
 * Returns bid token sources keyed by BidAdNetwork, taken from Renreria.bidAdNetworkFactories each
 * time it is invoked.
 */
package mobi.renreria.sdk.publisher

import mobi.renreria.sdk.internal.adapter.BidTokenSource
import mobi.renreria.sdk.internal.core.api.config.BidAdNetwork

internal object RenreriaCreateBanner9 : () -> Map<BidAdNetwork, BidTokenSource> {
    override fun invoke() = Renreria.bidAdNetworkFactories.bidTokenSources
}

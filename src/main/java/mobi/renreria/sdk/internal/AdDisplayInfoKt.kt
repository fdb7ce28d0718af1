/*
 * Builds the publisher-facing display info for whatever ad sits in a cached repository's
 * queueState. Revenue comes from the CPM price in micro-dollars, and the network kind is chosen
 * from the ad's network type.
 */
package mobi.renreria.sdk.internal

import mobi.renreria.sdk.internal.core.ad.LoadedAd
import mobi.renreria.sdk.internal.core.ad.networkName
import mobi.renreria.sdk.internal.core.ad.baseinterstitial.CachedAdRepository
import mobi.renreria.sdk.internal.core.ilrd.cpmMicroDollarsToRevenueDollars
import mobi.renreria.sdk.publisher.RenreriaAdToDisplayInfoApi

/**
 * Returns null when queueState is null, so callers must handle "nothing to display".
 */
internal fun CachedAdRepository<*, *>.adToDisplayInfo(): RenreriaAdToDisplayInfoApi.Info? {
    return queueState?.let {
        RenreriaAdToDisplayInfoApi.Info(
            publisherRevenue = it.priceMicroDollars.cpmMicroDollarsToRevenueDollars(),
            networkName = it.networkName,
            networkType = if (it.network is LoadedAd.AdNetwork2.AdNetworkInfo) {
                RenreriaAdToDisplayInfoApi.Info.NetworkType.Bidder
            } else {
                RenreriaAdToDisplayInfoApi.Info.NetworkType.Waterfall
            },
        )
    }
}

@Deprecated("")
internal fun clearRepository(repository: CachedAdRepository<*, *>) {

}

package mobi.renreria.sdk.internal

import mobi.renreria.sdk.internal.core.ad.AdNetworkUtil
import mobi.renreria.sdk.internal.core.ad.LoadedAd
import mobi.renreria.sdk.internal.core.ad.baseinterstitial.CachedAdRepository
import mobi.renreria.sdk.internal.core.ilrd.nanosToSeconds
import mobi.renreria.sdk.publisher.RenreriaAdToDisplayInfoApi

/**
 * Returns null when nothing is queued.
 */
fun CachedAdRepository<*, *>.adToDisplayInfo(): RenreriaAdToDisplayInfoApi.Info? {
    return queueState?.let {
        RenreriaAdToDisplayInfoApi.Info(
            priceMicroUsdPrecision = it.priceMicroDollars.nanosToSeconds(),
            network = AdNetworkUtil.displayName(it),
            networkType = if (it.network is LoadedAd.AdNetwork.AdNetworkInfo) {
                RenreriaAdToDisplayInfoApi.Info.NetworkType.Bidder
            } else {
                RenreriaAdToDisplayInfoApi.Info.NetworkType.Waterfall
            },
        )
    }
}

@Deprecated("")
fun clearRepository(repository: CachedAdRepository<*, *>) {

}

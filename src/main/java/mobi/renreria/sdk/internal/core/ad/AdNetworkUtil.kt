/*
 * Extension helpers that read fields from a possibly null LoadedAd and map its network variant to
 * a report source.
 */
package mobi.renreria.sdk.internal.core.ad

import mobi.renreria.sdk.internal.core.reporting.AdEventReport

/**
 * A null ad and a null id both give an empty string.
 */
val LoadedAd?.adUnitId: String
    get() = this?.adUnitId.orEmpty()

val LoadedAd?.networkName: String
    get() =
        when (val network = this?.network) {
            is LoadedAd.AdNetwork2.AdNetworkInfo -> network.network.value
            is LoadedAd.AdNetwork2.AdRequestParams -> network.network.value
            null -> ""
        }

/**
 * Each variant keeps its network and version.
 */
fun LoadedAd.AdNetwork2.toNetwork() = when (this) {
    is LoadedAd.AdNetwork2.AdRequestParams -> AdEventReport.NetworkSource.PlacementReportData(network = this.network, version = this.version)
    is LoadedAd.AdNetwork2.AdNetworkInfo -> AdEventReport.NetworkSource.BidSource(network = this.network, version = this.version)
}

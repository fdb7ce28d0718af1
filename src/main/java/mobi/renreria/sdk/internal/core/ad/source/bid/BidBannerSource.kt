/*
 * Builds a banner bid source by reusing createBidAdSource for bidding and supplying the step that
 * turns a winning bid into a SuspendableBanner. For each bid it creates impression data, builds a
 * SuspendableBanner around a block that asks that network's adapter factory for a Banner, and
 * layers decorations onto it. The network's sdkVersion is looked up in the factories map each time
 * it is needed. A network absent from the map gives an empty version string.
 */
package mobi.renreria.sdk.internal.core.ad.source.bid

import android.app.Activity
import mobi.renreria.sdk.internal.adapter.Banner
import mobi.renreria.sdk.internal.adapter.BannerContainer
import mobi.renreria.sdk.internal.adapter.BidBannerFactory
import mobi.renreria.sdk.internal.common.Result
import mobi.renreria.sdk.internal.core.ad.LoadedAd
import mobi.renreria.sdk.internal.core.ad.source.adapterLoggingDecoration
import mobi.renreria.sdk.internal.core.ad.source.burlDecoration
import mobi.renreria.sdk.internal.core.ad.source.contextualSignalsDecoration
import mobi.renreria.sdk.internal.core.ad.source.decorateBanner
import mobi.renreria.sdk.internal.core.ad.source.ilrdDecoration
import mobi.renreria.sdk.internal.core.ad.source.reportingDecoration
import mobi.renreria.sdk.internal.core.ad.suspendable.SuspendableBanner
import mobi.renreria.sdk.internal.core.ad.suspendable.SuspendableBannerFactory
import mobi.renreria.sdk.internal.core.api.bid.BidApi
import mobi.renreria.sdk.internal.core.api.bid.BidRequestGenerator
import mobi.renreria.sdk.internal.core.api.config.BidAdNetwork
import mobi.renreria.sdk.internal.core.api.config.PlacementType
import mobi.renreria.sdk.internal.core.contextualsignaling.MutableContextualSignals
import mobi.renreria.sdk.internal.core.ilrd.ImpressionDataSource
import mobi.renreria.sdk.internal.core.ilrd.ILRDImpl
import mobi.renreria.sdk.internal.core.reporting.AdEventReport

internal fun createBidBannerSource(
    activity: Activity,
    bannerContainer: BannerContainer,
    refreshSeconds: Int?,
    factories: Map<BidAdNetwork, BidBannerFactory>,
    placementId: Int,
    placementName: String,
    country: String,
    abTestId: Long?,
    adPlacementTypeContextualSignals: MutableContextualSignals,
    requestBid: BidApi,
    generateBidRequest: BidRequestGenerator,
): BidAdSource<SuspendableBanner> {

    // The block's parameters arrive in this order: ad id, bid id, markup, params, burl, bidder
    // network and revenue info.
    return createBidAdSource(
        placementId = placementId,
        placementName = placementName,
        country = country,
        generateBidRequest = generateBidRequest,
        requestBid = requestBid,
    ) { adId, bidId, adm, params, burl, network, ilrdAdSourceData ->

        val impressionData = ILRDImpl.createImpressionData(
            ilrdAdSourceData,
            PlacementType.Banner,
            ImpressionDataSource.NetworkInfo2.BidderNetworkInfo(
                network,
                factories[network]?.sdkVersion.orEmpty(),
            ),
            adId,
            abTestId
        )

        // The price given here is the one carried in the revenue info, so reporting, impression
        // data and the banner agree on it.
        val suspendableBanner = SuspendableBannerFactory.create(
            ilrdAdSourceData.priceMicroDollars,
            LoadedAd.AdNetwork2.AdNetworkInfo(
                network,
                factories[network]?.sdkVersion.orEmpty(),
            ),
            adId,
            impressionData
        ) { bannerCallback ->
            (factories[network]
                ?.create(
                    activity,
                    bannerContainer,
                    refreshSeconds,
                    adId,
                    bidId,
                    adm,
                    params,
                    bannerCallback
                ) as Result.Success<Banner, String>).value
        }

        // Decorations are joined with + in this order: contextual signals, burl, adapter logging
        // for a bid banner, impression-level data, and reporting. The reporting decoration carries
        // the placement, ad id, bidder network with its version, the A/B test id and the price.
        val decorations =
            contextualSignalsDecoration(adPlacementTypeContextualSignals) +
                    burlDecoration(burl) +
                    adapterLoggingDecoration(adId, network.value, PlacementType.Banner, true) +
                    ilrdDecoration(impressionData) +
                    reportingDecoration(
                        AdEventReport(
                            placementId,
                            adId,
                            AdEventReport.NetworkSource.BidSource(
                                network,
                                factories[network]?.sdkVersion.orEmpty()
                            )
                        ),
                        abTestId,
                        ilrdAdSourceData.priceMicroDollars
                    )

        // The decorated banner is the block's result, the ad this source yields for the bid.
        suspendableBanner.decorateBanner(decorations)
    }
}

/*
 * Builds the bid-based interstitial source by passing placement, country and the bid API and
 * generator to createBidAdSource, along with a lambda that turns each won bid into a usable ad.
 * For each bid, the lambda reads the network's SDK version from its factory and builds
 * impression-level data. It then wraps adapter creation in a SuspendableInterstitial and layers
 * decorations over it: contextual signals, burl, adapter logging, impression data, then reporting.
 * Every bid handled by the source reuses the same factories map and contextual-signal objects.
 */
package mobi.renreria.sdk.internal.core.ad.source.bid

import android.app.Activity
import mobi.renreria.sdk.internal.adapter.BidInterstitialFactory
import mobi.renreria.sdk.internal.adapter.Interstitial
import mobi.renreria.sdk.internal.common.Result
import mobi.renreria.sdk.internal.core.ad.LoadedAd
import mobi.renreria.sdk.internal.core.ad.source.adapterLoggingDecoration
import mobi.renreria.sdk.internal.core.ad.source.burlDecoration
import mobi.renreria.sdk.internal.core.ad.source.contextualSignalsDecoration
import mobi.renreria.sdk.internal.core.ad.source.decorateInterstitial
import mobi.renreria.sdk.internal.core.ad.source.ilrdDecoration
import mobi.renreria.sdk.internal.core.ad.source.reportingDecoration
import mobi.renreria.sdk.internal.core.ad.suspendable.SuspendableInterstitial
import mobi.renreria.sdk.internal.core.ad.suspendable.SuspendableInterstitialFactory
import mobi.renreria.sdk.internal.core.api.bid.BidApi
import mobi.renreria.sdk.internal.core.api.bid.BidRequestGenerator
import mobi.renreria.sdk.internal.core.api.config.BidAdNetwork
import mobi.renreria.sdk.internal.core.api.config.PlacementType
import mobi.renreria.sdk.internal.core.contextualsignaling.MutableContextualSignals
import mobi.renreria.sdk.internal.core.contextualsignaling.MutableSessionState
import mobi.renreria.sdk.internal.core.ilrd.ILRDImpl
import mobi.renreria.sdk.internal.core.ilrd.ImpressionDataSource
import mobi.renreria.sdk.internal.core.reporting.AdEventReport

/**
 * The per-bid lambda captures activity and factories and reuses them for every bid. placementId
 * and abTestId feed both the impression data and the event report.
 */
internal fun createBidInterstitialSource(
    activity: Activity,
    factories: Map<BidAdNetwork, BidInterstitialFactory>,
    placementId: Int,
    placementName: String,
    country: String,
    abTestId: Long?,
    adPlacementTypeContextualSignals: MutableContextualSignals,
    appSessionContextualSignals: MutableSessionState,
    requestBid: BidApi,
    generateBidRequest: BidRequestGenerator
): BidAdSource<SuspendableInterstitial> {
    // The trailing lambda receives one winning bid's fields, and its last expression, the
    // decorated ad, is what it yields. bidId, adm and params go only to the network factory, and
    // burl only to its decoration.
    return createBidAdSource(
        placementId = placementId,
        placementName = placementName,
        country = country,
        generateBidRequest = generateBidRequest,
        requestBid = requestBid
    ) { adId, bidId, adm, params, burl, adNetwork, adData ->
        val adSdkVersion = factories[adNetwork]?.sdkVersion ?: ""

        // One impression record is built here and given both to the ad as ilrd and to
        // ilrdDecoration, so both refer to the same data.
        val impressionData = ILRDImpl.createImpressionData(
            adData,
            PlacementType.Interstitial,
            ImpressionDataSource.NetworkInfo2.BidderNetworkInfo(
                network = adNetwork,
                version = adSdkVersion
            ),
            adId,
            abTestId
        )

        // Adapter creation is handed to the factory as a block instead of being run here. The
        // block forwards the bid fields and its own argument to the factory chosen by adNetwork
        // and takes the Success value.
        val ad = SuspendableInterstitialFactory.create(
            priceMicroDollars = adData.priceMicroDollars,
            network = LoadedAd.AdNetwork2.AdNetworkInfo(
                network = adNetwork,
                version = adSdkVersion
            ),
            adUnitId = adId,
            ilrd = impressionData
        ) {
            (factories[adNetwork]?.create(activity, adId, bidId, adm, params, it) as Result.Success<Interstitial, String>).value
        }

        // Decorations are composed in order with plus, so contextual signals are applied first and
        // reporting is added last.
        val decoration = contextualSignalsDecoration(adPlacementTypeContextualSignals, appSessionContextualSignals)
            .plus(burlDecoration(burl))
            .plus(
                adapterLoggingDecoration(adId, adNetwork.value, PlacementType.Interstitial, true)
            )
            .plus(
                ilrdDecoration(impressionData)
            )

        // The reporting network source uses the same network and version as the impression data
        // and the ad's network info, so all three describe one bidder.
        val networkSource = AdEventReport.NetworkSource.BidSource(
            network = adNetwork,
            version = adSdkVersion
        )
        // Reporting is appended after the shared chain, making it the last decoration. It gets the
        // bid price and abTestId, which may be null.
        ad.decorateInterstitial(
            decoration
                .plus(
                    reportingDecoration(
                        report = AdEventReport(
                            placementId = placementId,
                            adUnitId = adId,
                            networkSource = networkSource
                        ),
                        priceMicroDollars = adData.priceMicroDollars,
                        abTestId = abTestId
                    )
                )
        )
    }
}

/*
 * Wires a waterfall ad source for interstitials. For each ad unit it receives, the lambda builds
 * impression-level revenue data and creates a suspendable interstitial whose adapter comes from
 * the factory registered for that network. It then wraps the ad in a chain of event decorations:
 * session signals, adapter logging, impression data and reporting, joined with plus in that order.
 * decorateInterstitial applies the chain to the ad. The factory map is looked up by network
 * several times per ad unit, and a network without a factory gives an empty SDK version string in
 * the impression, request and report data.
 */
package mobi.renreria.sdk.internal.core.ad.source.waterfall

import android.app.Activity
import mobi.renreria.sdk.internal.adapter.Interstitial
import mobi.renreria.sdk.internal.adapter.InterstitialFactory
import mobi.renreria.sdk.internal.common.Result
import mobi.renreria.sdk.internal.core.ad.LoadedAd
import mobi.renreria.sdk.internal.core.ad.source.adapterLoggingDecoration
import mobi.renreria.sdk.internal.core.ad.source.decorateInterstitial
import mobi.renreria.sdk.internal.core.ad.source.ilrdDecoration
import mobi.renreria.sdk.internal.core.ad.source.reportingDecoration
import mobi.renreria.sdk.internal.core.ad.suspendable.SuspendableInterstitial
import mobi.renreria.sdk.internal.core.ad.suspendable.SuspendableInterstitialFactory
import mobi.renreria.sdk.internal.core.api.config.AdNetwork
import mobi.renreria.sdk.internal.core.api.config.PlacementType
import mobi.renreria.sdk.internal.core.api.config.WaterfallAdUnit
import mobi.renreria.sdk.internal.core.contextualsignaling.MutableContextualSignals
import mobi.renreria.sdk.internal.core.contextualsignaling.MutableSessionState
import mobi.renreria.sdk.internal.core.ilrd.ILRDImpl
import mobi.renreria.sdk.internal.core.ilrd.ImpressionDataSource
import mobi.renreria.sdk.internal.core.reporting.AdEventReport

/**
 * The activity, factory map and both signal holders are captured by the per-ad-unit lambda. Every
 * ad built by this source therefore decorates its events with the same signal objects rather than
 * separate copies.
 */
internal fun createInterstitialSource(activity: Activity,
                                      factories: Map<AdNetwork, InterstitialFactory?>,
                                      adPlacementTypeContextualSignals: MutableContextualSignals,
                                      appSessionContextualSignals: MutableSessionState,
                                      placementId: Int,
                                      placementName: String,
                                      country: String,
                                      abTestId: Long?,
                                      adUnits: List<WaterfallAdUnit>): WaterfallAdSource<SuspendableInterstitial> {
    // The lambda receives an ad unit's id, dynamic ids, network and revenue data from
    // WaterfallAdSources.create, and it must return a fully decorated interstitial.
    return WaterfallAdSources.create(placementId, placementName, country,
        adUnits) { adUnitId, dynamicIds, network, ilrdAdSourceData ->
        val impressionData = ILRDImpl.createImpressionData(
            ilrdAdSourceData,
            PlacementType.Interstitial,
            ImpressionDataSource.NetworkInfo2.AdNetworkInfo(
                network,
                factories[network]?.sdkVersion ?: ""
            ), adUnitId, abTestId
        )
        // The adapter is created in the block that receives the listener, so the network adapter
        // is wired to the listener the suspendable wrapper provides. The same priceMicroDollars
        // value feeds the request, the session decoration and the reporting decoration, so
        // reported revenue matches the price the ad was loaded at.
        SuspendableInterstitialFactory.create(
            priceMicroDollars = ilrdAdSourceData.priceMicroDollars,
            network = LoadedAd.AdNetwork2.AdRequestParams(network, factories[network]?.sdkVersion
                ?: ""),
            adUnitId = adUnitId,
            ilrd = impressionData
        ) { listener ->
            (factories[network]?.create(activity, adUnitId, dynamicIds, listener) as Result.Success<Interstitial, String>).value
        }.decorateInterstitial(
            WaterfallEventDecorations.sessionDecoration(adUnitId, network, ilrdAdSourceData.priceMicroDollars, adPlacementTypeContextualSignals, appSessionContextualSignals)
                .plus(adapterLoggingDecoration(adUnitId, network.value, PlacementType.Interstitial))
                .plus(ilrdDecoration(impressionData))
                .plus(
                    reportingDecoration(
                        AdEventReport(
                            placementId,
                            adUnitId,
                            AdEventReport.NetworkSource.PlacementReportData(network, factories[network]?.sdkVersion?: "")
                        ),
                        abTestId,
                        ilrdAdSourceData.priceMicroDollars
                    )
                )
        )
    }
}

/*
 * Builds a bid ad source for interstitial ads won by an external bidder. The impl receives a
 * callback that runs once a network ad exists: the ad is wrapped as a suspendable interstitial
 * carrying impression-level revenue data, then decorated with contextual-signal, adapter-logging,
 * ILRD and event-reporting layers. The network's SDK version is looked up from the factories map
 * by the same expression in three places, so all records for one ad report the same version.
 */
package mobi.renreria.sdk.internal.core.ad.source.bid

import android.app.Activity
import mobi.renreria.sdk.internal.adapter.ExternalBidInterstitialFactory
import mobi.renreria.sdk.internal.core.ad.LoadedAd
import mobi.renreria.sdk.internal.core.ad.source.adapterLoggingDecoration
import mobi.renreria.sdk.internal.core.ad.source.contextualSignalsDecoration
import mobi.renreria.sdk.internal.core.ad.source.decorateInterstitial
import mobi.renreria.sdk.internal.core.ad.source.ilrdDecoration
import mobi.renreria.sdk.internal.core.ad.source.reportingDecoration
import mobi.renreria.sdk.internal.core.ad.suspendable.SuspendableInterstitial
import mobi.renreria.sdk.internal.core.ad.suspendable.SuspendableInterstitialFactory
import mobi.renreria.sdk.internal.core.api.config.BidAdNetwork
import mobi.renreria.sdk.internal.core.api.config.PlacementType
import mobi.renreria.sdk.internal.core.contextualsignaling.MutableContextualSignals
import mobi.renreria.sdk.internal.core.contextualsignaling.MutableSessionState
import mobi.renreria.sdk.internal.core.ilrd.ILRDImpl
import mobi.renreria.sdk.internal.core.ilrd.ImpressionDataSource
import mobi.renreria.sdk.internal.core.reporting.AdEventReport

/**
 * abTestId may be null and goes unchanged into both impression data and the event report; the two
 * signal objects are shared mutable state handed to every ad this source produces.
 */
internal fun createExternalBidInterstitialSource(
    activity: Activity,
    factories: Map<BidAdNetwork, ExternalBidInterstitialFactory>,
    externalBidderId: String,
    externalBidderNetwork: BidAdNetwork,
    placementId: Int,
    placementName: String,
    country: String,
    abTestId: Long?,
    adPlacementTypeContextualSignals: MutableContextualSignals,
    appSessionContextualSignals: MutableSessionState,
): BidAdSource<SuspendableInterstitial> {
    // The trailing lambda is called per loaded ad with its ad unit id, network, bidder name,
    // network interstitial and ILRD source data.
    return ExternalBidInterstitialAdSourceImpl(
        placementId = placementId,
        placementName = placementName,
        country = country,
        activity = activity,
        factories = factories,
        externalBidderId = externalBidderId,
        externalBidderNetwork = externalBidderNetwork,
    ) { adId, sdkNetwork, sdkNetworkBidderName, interstitial, ilrdAdSourceData ->
        val impressionData = ILRDImpl.createImpressionData(
            ilrdAdSourceData,
            PlacementType.Interstitial,
            ImpressionDataSource.NetworkInfo2.BidderNetworkInfo(sdkNetworkBidderName, factories[sdkNetwork]?.sdkVersion ?: ""),
            adId,
            abTestId,
        )

        // The listener is not attached here: attachListener is passed as a reference, so the
        // suspendable decides when the network ad gets its listener.
        val suspendable = SuspendableInterstitialFactory.create(
            priceMicroDollars = ilrdAdSourceData.priceMicroDollars,
            network = LoadedAd.AdNetwork2.AdNetworkInfo(sdkNetwork, factories[sdkNetwork]?.sdkVersion ?: ""),
            adUnitId = adId,
            ilrd = impressionData,
            createInterstitial = interstitial::attachListener
        )

        // Decorations are joined with plus in this order: contextual signals, adapter logging,
        // ILRD, then reporting, which takes the price from the same ILRD data as the suspendable.
        val decoration = contextualSignalsDecoration(
            adPlacementTypeContextualSignals,
            appSessionContextualSignals,
        ).plus(
            adapterLoggingDecoration(adId, sdkNetworkBidderName.value, PlacementType.Interstitial, true)
        ).plus(ilrdDecoration(impressionData))
            .plus(
                reportingDecoration(
                    report = AdEventReport(
                        placementId = placementId,
                        adUnitId = adId,
                        networkSource = AdEventReport.NetworkSource.BidSource(
                            network = sdkNetworkBidderName,
                            version = factories[sdkNetwork]?.sdkVersion ?: "",
                        )
                    ),
                    abTestId = abTestId,
                    priceMicroDollars = ilrdAdSourceData.priceMicroDollars
                )
            )

        // The decorated interstitial is the callback's result.
        suspendable.decorateInterstitial(decoration)
    }
}

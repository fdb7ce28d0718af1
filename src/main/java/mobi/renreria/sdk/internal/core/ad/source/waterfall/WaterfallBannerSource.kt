/*
 * Builds a banner waterfall source by handing WaterfallAdSources.create a lambda that turns one ad
 * unit into a ready-to-load SuspendableBanner. For each unit, the lambda builds impression data
 * and wraps the network's banner factory in a suspendable banner. It then attaches placement,
 * adapter-logging, impression and reporting decorations to that banner.
 */
package mobi.renreria.sdk.internal.core.ad.source.waterfall

import android.app.Activity
import mobi.renreria.sdk.internal.adapter.Banner
import mobi.renreria.sdk.internal.adapter.BannerContainer
import mobi.renreria.sdk.internal.adapter.BannerFactory
import mobi.renreria.sdk.internal.common.Result
import mobi.renreria.sdk.internal.core.ad.LoadedAd
import mobi.renreria.sdk.internal.core.ad.source.AdUnitRevenueInfo
import mobi.renreria.sdk.internal.core.ad.source.adapterLoggingDecoration
import mobi.renreria.sdk.internal.core.ad.source.decorateBanner
import mobi.renreria.sdk.internal.core.ad.source.ilrdDecoration
import mobi.renreria.sdk.internal.core.ad.source.reportingDecoration
import mobi.renreria.sdk.internal.core.ad.suspendable.SuspendableBanner
import mobi.renreria.sdk.internal.core.ad.suspendable.SuspendableBannerFactory
import mobi.renreria.sdk.internal.core.api.config.AdNetwork
import mobi.renreria.sdk.internal.core.api.config.PlacementType
import mobi.renreria.sdk.internal.core.api.config.WaterfallAdUnit
import mobi.renreria.sdk.internal.core.contextualsignaling.MutableContextualSignals
import mobi.renreria.sdk.internal.core.ilrd.ILRDImpl
import mobi.renreria.sdk.internal.core.ilrd.ImpressionDataSource
import mobi.renreria.sdk.internal.core.reporting.AdEventReport

/**
 * The activity, container, refresh interval and factories are captured by the lambdas below, so
 * every unit's banner is created against the same container. The network key selects which factory
 * builds the banner.
 */
internal fun createBannerSource(
    activity: Activity,
    bannerContainer: BannerContainer,
    refreshSeconds: Int?,
    factories: Map<AdNetwork, BannerFactory>,
    adPlacementTypeContextualSignals: MutableContextualSignals,
    placementId: Int,
    placementName: String,
    country: String,
    abTestId: Long?,
    adUnits: List<WaterfallAdUnit>,
): WaterfallAdSource<SuspendableBanner> {
    // The lambda receives a unit's id, dynamic ids, network and revenue info, and returns the
    // decorated banner for that unit.
    return WaterfallAdSources.create(
        placementId = placementId,
        placementName = placementName,
        country = country,
        adUnits = adUnits,
    ) { id, dynamicIds, network, ilrdAdSourceData: AdUnitRevenueInfo ->
        val adNetworkVersion = factories[network]?.sdkVersion ?: ""
        // The impression data is created once per unit and passed both to the banner and to
        // ilrdDecoration, so both carry the same revenue record.
        val impressionData = ILRDImpl.createImpressionData(
            ilrdAdSourceData = ilrdAdSourceData,
            placementType = PlacementType.Banner,
            networkInfo = ImpressionDataSource.NetworkInfo2.AdNetworkInfo(network, adNetworkVersion),
            adUnitId = id,
            abTestId = abTestId,
        )
        // The floor comes from the revenue info, so the banner price, placement decoration and
        // report all use the same value.
        val cpmFloor = ilrdAdSourceData.priceMicroDollars
        // The adapter's create call sits inside a listener lambda, so the banner is built only
        // when SuspendableBannerFactory invokes it with its listener.
        val loadedAd = SuspendableBannerFactory.create(
            priceMicroDollars = cpmFloor,
            network = LoadedAd.AdNetwork2.AdRequestParams(
                network = network,
                version = adNetworkVersion,
            ),
            adUnitId = id,
            ilrd = impressionData,
        ) { listener ->
            (factories[network]?.create(
                activity = activity,
                bannerContainer = bannerContainer,
                refreshSeconds = refreshSeconds,
                id = id,
                dynamicIds = dynamicIds,
                listener = listener,
            ) as Result.Success<Banner, String>).value
        }
        // The same unit id and floor feed every decoration so their events agree, while the
        // report below uses the placement's own id.
        val eventDecoration = WaterfallEventDecorations.placementDecoration(
            adUnitId = id,
            network = network,
            price = cpmFloor,
            adPlacementTypeContextualSignals = adPlacementTypeContextualSignals,
        ) + adapterLoggingDecoration(
            adUnitId = id,
            network = network.value,
            type = PlacementType.Banner,
        ) + ilrdDecoration(
            renreriaImpressionData = impressionData,
        )
        // This repeats the sdkVersion lookup made for adNetworkVersion, keyed by the same network.
        val adNetworkSdk = factories[network]?.sdkVersion ?: ""
        val adSdkInfo = AdEventReport.NetworkSource.PlacementReportData(
            network = network,
            version = adNetworkSdk
        )
        // The reporting decoration is joined last, after the placement, logging and impression
        // decorations. It is keyed by placement id and unit id.
        loadedAd.decorateBanner(
            eventDecoration + reportingDecoration(
                report = AdEventReport(placementId, id, adSdkInfo),
                abTestId = abTestId,
                priceMicroDollars = cpmFloor,
            )
        )
    }
}

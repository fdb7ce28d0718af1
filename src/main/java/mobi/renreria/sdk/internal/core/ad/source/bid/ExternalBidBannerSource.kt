/*
 * Creates the banner bid ad source, handing ExternalBidBannerAdSourceImpl the placement data, the
 * factories and a lambda that turns each loaded banner into a SuspendableBanner. The lambda looks
 * up the winning network's SDK version, builds impression data from the bid's ILRD data, and wraps
 * the banner with contextual-signal, adapter-logging, ILRD and reporting decorations.
 */
package mobi.renreria.sdk.internal.core.ad.source.bid

import android.app.Activity
import mobi.renreria.sdk.internal.adapter.BannerContainer
import mobi.renreria.sdk.internal.adapter.ExternalBidBannerFactory
import mobi.renreria.sdk.internal.core.ad.LoadedAd
import mobi.renreria.sdk.internal.core.ad.source.adapterLoggingDecoration
import mobi.renreria.sdk.internal.core.ad.source.contextualSignalsDecoration
import mobi.renreria.sdk.internal.core.ad.source.decorateBanner
import mobi.renreria.sdk.internal.core.ad.source.ilrdDecoration
import mobi.renreria.sdk.internal.core.ad.source.reportingDecoration
import mobi.renreria.sdk.internal.core.ad.suspendable.SuspendableBanner
import mobi.renreria.sdk.internal.core.ad.suspendable.SuspendableBannerFactory
import mobi.renreria.sdk.internal.core.api.config.BidAdNetwork
import mobi.renreria.sdk.internal.core.api.config.PlacementType
import mobi.renreria.sdk.internal.core.contextualsignaling.MutableContextualSignals
import mobi.renreria.sdk.internal.core.ilrd.ILRDImpl
import mobi.renreria.sdk.internal.core.ilrd.ImpressionDataSource
import mobi.renreria.sdk.internal.core.reporting.AdEventReport

/**
 * Called like a constructor. Its arguments reach the implementation in a different order, with
 * bannerContainer first, so named positions must be kept in step when either signature changes.
 */
internal fun ExternalBidBannerSource(
    activity: Activity,
    bannerContainer: BannerContainer,
    factories: Map<BidAdNetwork, ExternalBidBannerFactory>,
    externalBidderId: String,
    externalBidderNetwork: BidAdNetwork,
    placementId: Int,
    placementName: String,
    country: String,
    abTestId: Long?,
    adPlacementTypeContextualSignals: MutableContextualSignals,
): BidAdSource<SuspendableBanner> = ExternalBidBannerAdSourceImpl(
    bannerContainer,
    placementId,
    placementName,
    country,
    activity,
    factories,
    externalBidderId,
    externalBidderNetwork,
    { adId, sdkNetwork, sdkNetworkBidderName, banner, ilrdAdSourceData ->
        val sdkNetworkVersion = factories[sdkNetwork]?.sdkVersion ?: ""
        // The impression data is built once and shared by the suspendable banner and
        // ilrdDecoration, so both see the same object. The version is an empty string when
        // factories has no entry for sdkNetwork.
        val impressionData = ILRDImpl.createImpressionData(
            ilrdAdSourceData,
            PlacementType.Banner,
            ImpressionDataSource.NetworkInfo2.BidderNetworkInfo(sdkNetworkBidderName, sdkNetworkVersion),
            adId,
            abTestId,
        )

        // The price in micro-dollars feeds both the banner and the reporting decoration. The
        // trailing lambda attaches the wrapper's listener to the raw banner. The four decorations
        // are joined with plus, and reporting repeats the factory version lookup with the same
        // empty-string fallback.
        SuspendableBannerFactory.create(
            ilrdAdSourceData.priceMicroDollars,
            LoadedAd.AdNetwork2.AdNetworkInfo(sdkNetwork, sdkNetworkVersion),
            adId,
            impressionData
        ) { banner.attachListener(it) }
            .decorateBanner(
                contextualSignalsDecoration(adPlacementTypeContextualSignals)
                    .plus(adapterLoggingDecoration(adId, sdkNetworkBidderName.value, PlacementType.Banner, true))
                    .plus(ilrdDecoration(impressionData))
                    .plus(
                        reportingDecoration(
                            AdEventReport(
                                placementId,
                                adId,
                                AdEventReport.NetworkSource.BidSource(sdkNetworkBidderName, factories[sdkNetwork]?.sdkVersion ?: "")
                            ),
                            abTestId,
                            ilrdAdSourceData.priceMicroDollars
                        )
                    )
            )
    }
)

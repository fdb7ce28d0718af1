/*
 * Builds a rewarded interstitial bid source for an external bidder. The public function passes the
 * placement and bidder settings, plus a createBidAd lambda, to ExternalBidRewardedAdSourceImpl and
 * returns the result as a BidAdSource. That lambda receives a won ad's id, network, bidder name,
 * interstitial and revenue info. It then builds impression data, wraps the interstitial in a
 * SuspendableRewardedInterstitial priced from the revenue info, and decorates it. The impl and the
 * lambda share the factories map, and the lambda reads each network's SDK version from it.
 */
package mobi.renreria.sdk.internal.core.ad.source.bid

import android.app.Activity
import mobi.renreria.sdk.internal.adapter.ExternalBidRewardedInterstitialFactory
import mobi.renreria.sdk.internal.core.ad.LoadedAd
import mobi.renreria.sdk.internal.core.ad.source.adapterLoggingDecoration
import mobi.renreria.sdk.internal.core.ad.source.contextualSignalsDecoration
import mobi.renreria.sdk.internal.core.ad.source.decorateRewardedInterstitial
import mobi.renreria.sdk.internal.core.ad.source.ilrdDecoration
import mobi.renreria.sdk.internal.core.ad.source.reportingDecoration
import mobi.renreria.sdk.internal.core.ad.suspendable.SuspendableRewardedInterstitial
import mobi.renreria.sdk.internal.core.ad.suspendable.SuspendableRewardedInterstitialFactory
import mobi.renreria.sdk.internal.core.api.config.BidAdNetwork
import mobi.renreria.sdk.internal.core.api.config.PlacementType
import mobi.renreria.sdk.internal.core.contextualsignaling.MutableContextualSignals
import mobi.renreria.sdk.internal.core.contextualsignaling.MutableSessionState
import mobi.renreria.sdk.internal.core.ilrd.ILRDImpl
import mobi.renreria.sdk.internal.core.ilrd.ImpressionDataSource
import mobi.renreria.sdk.internal.core.reporting.AdEventReport

/**
 * abTestId and both contextual-signal objects reach only the createBidAd lambda, not the impl. So
 * every ad built by this source records signals and reports against the same instances.
 */
internal fun ExternalBidRewardedInterstitialSource(
    activity: Activity,
    factories: Map<BidAdNetwork, ExternalBidRewardedInterstitialFactory>,
    externalBidderId: String,
    externalBidderNetwork: BidAdNetwork,
    placementId: Int,
    placementName: String,
    country: String,
    abTestId: Long?,
    adPlacementTypeContextualSignals: MutableContextualSignals,
    appSessionContextualSignals: MutableSessionState
): BidAdSource<SuspendableRewardedInterstitial> {
    // The lambda always uses the Rewarded placement type. ilrdAdSourceData.priceMicroDollars sets
    // both the ad's price and the reporting price, so the two always match. The SDK version is
    // looked up by sdkNetwork; if there is no factory for that network, orEmpty() avoids null. The
    // four decorations are joined with + and applied in one call. Adapter logging marks the ad as
    // bidding and logs the bidder name, not the network.
    return ExternalBidRewardedAdSourceImpl(
        placementId = placementId,
        placementName = placementName,
        country = country,
        activity = activity,
        factories = factories,
        externalBidderId = externalBidderId,
        externalBidderNetwork = externalBidderNetwork,
        createBidAd = { adId, sdkNetwork, sdkNetworkBidderName, interstitial, ilrdAdSourceData ->
            val impressionData = ILRDImpl.createImpressionData(
                ilrdAdSourceData = ilrdAdSourceData,
                placementType = PlacementType.Rewarded,
                networkInfo = ImpressionDataSource.NetworkInfo2.BidderNetworkInfo(sdkNetworkBidderName, factories[sdkNetwork]?.sdkVersion.orEmpty()),
                adUnitId = adId,
                abTestId = abTestId,
            )
            SuspendableRewardedInterstitialFactory.create(
                priceMicroDollars = ilrdAdSourceData.priceMicroDollars,
                network = LoadedAd.AdNetwork2.AdNetworkInfo(sdkNetwork, factories[sdkNetwork]?.sdkVersion.orEmpty()),
                adUnitId = adId,
                ilrd = impressionData,
                createRewardedInterstitial = interstitial::attachListener,
            ).decorateRewardedInterstitial(
                contextualSignalsDecoration(
                    adPlacementTypeContextualSignals = adPlacementTypeContextualSignals,
                    appSessionContextualSignals = appSessionContextualSignals
                )
                + adapterLoggingDecoration(
                    adUnitId = adId,
                    network = sdkNetworkBidderName.value,
                    type = PlacementType.Rewarded,
                    isBidding = true
                )
                + ilrdDecoration(impressionData)
                + reportingDecoration(
                    AdEventReport(
                        placementId,
                        adId,
                        AdEventReport.NetworkSource.BidSource(sdkNetworkBidderName, factories[sdkNetwork]?.sdkVersion.orEmpty()),
                    ),
                    abTestId,
                    ilrdAdSourceData.priceMicroDollars
                )
            )
        },
    )
}

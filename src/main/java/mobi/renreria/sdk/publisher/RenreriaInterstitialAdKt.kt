/*
 * Builds an interstitial ad by assembling up to three ad sources and passing them to
 * InterstitialImpl. The waterfall source is always built. The house bid source is built only when
 * isBiddingEnabled is true, and the external bid source only when an external bidder is given;
 * otherwise each is a NullBidAdSource. The same adPlacementTypeContextualSignals and
 * appSessionContextualSignals objects go to every source and to the bid request generator, and the
 * placement signals also go to InterstitialImpl, so they all share that mutable state. cacheSize
 * and the two bid update rates are not used here and are only forwarded.
 */
@file:JvmName("RenreriaInterstitialAdKt")

package mobi.renreria.sdk.publisher

import android.app.Activity
import kotlinx.coroutines.flow.StateFlow
import mobi.renreria.sdk.internal.adapter.BidInterstitialFactory
import mobi.renreria.sdk.internal.adapter.BidTokenSource
import mobi.renreria.sdk.internal.adapter.ExternalBidInterstitialFactory
import mobi.renreria.sdk.internal.adapter.InterstitialFactory
import mobi.renreria.sdk.internal.common.AppServiceLocator
import mobi.renreria.sdk.internal.core.ad.AdCapManager
import mobi.renreria.sdk.internal.core.ad.source.bid.BidAdSource
import mobi.renreria.sdk.internal.core.ad.source.bid.NullBidAdSource
import mobi.renreria.sdk.internal.core.ad.source.bid.createBidInterstitialSource
import mobi.renreria.sdk.internal.core.ad.source.bid.createExternalBidInterstitialSource
import mobi.renreria.sdk.internal.core.ad.source.waterfall.createInterstitialSource
import mobi.renreria.sdk.internal.core.ad.suspendable.SuspendableInterstitial
import mobi.renreria.sdk.internal.core.api.bid.AdPlacementType
import mobi.renreria.sdk.internal.core.api.bid.BidApiFactory
import mobi.renreria.sdk.internal.core.api.bid.BidRequestGenerator
import mobi.renreria.sdk.internal.core.api.config.AdNetwork
import mobi.renreria.sdk.internal.core.api.config.BidAdNetwork
import mobi.renreria.sdk.internal.core.api.config.WaterfallAdUnit
import mobi.renreria.sdk.internal.core.contextualsignaling.MutableContextualSignals
import mobi.renreria.sdk.internal.core.contextualsignaling.MutableSessionState
import mobi.renreria.sdk.internal.core.ortb.model.FrameworkName
import mobi.renreria.sdk.internal.core.reporting.AdEventReporter

/**
 * apiKey, accessKey, publisherId, devUserId, frameworkName, bidTokenSources and
 * bidRequestTimeoutMillis are read only on the bidding branch, so with isBiddingEnabled false they
 * have no effect. externalBidFactories is read only when externalBidder is non-null.
 */
internal fun Interstitial(
    activity: Activity,
    apiKey: String,
    accessKey: String,
    placementId: Int,
    placementName: String,
    country: String,
    abTestId: Long?,
    publisherId: String,
    devUserId: StateFlow<String>,
    frameworkName: FrameworkName,
    cacheSize: Int,
    waterfallFactories: Map<AdNetwork, InterstitialFactory>,
    isBiddingEnabled: Boolean,
    bidFactories: Map<BidAdNetwork, BidInterstitialFactory>,
    bidTokenSources: Map<BidAdNetwork, BidTokenSource>,
    externalBidFactories: Map<BidAdNetwork, ExternalBidInterstitialFactory>,
    externalBidder: RenreriaExternalBidder.ExternalBidder?,
    minBidUpdateRateMillis: Long,
    maxBidUpdateRateMillis: Long,
    bidRequestTimeoutMillis: Long,
    adPlacementTypeContextualSignals: MutableContextualSignals,
    appSessionContextualSignals: MutableSessionState,
    adUnits: List<WaterfallAdUnit>,
    adCap: AdCapManager,
    adEventReporter: AdEventReporter,
    listener: InterstitialListener,
): RenreriaInterstitialAd {
    // Built unconditionally from waterfallFactories and adUnits; neither bidding flag affects it.
    val waterfallSource = createInterstitialSource(
        activity = activity,
        factories = waterfallFactories,
        adPlacementTypeContextualSignals = adPlacementTypeContextualSignals,
        appSessionContextualSignals = appSessionContextualSignals,
        placementId = placementId,
        placementName = placementName,
        country = country,
        abTestId = abTestId,
        adUnits = adUnits,
    )

    // Bid requests are tagged AdPlacementType.Interstitial2 and time out after
    // bidRequestTimeoutMillis. A new screen service is created from activity each time this
    // function runs with bidding on.
    val bidSource: BidAdSource<SuspendableInterstitial> = if (isBiddingEnabled) createBidInterstitialSource(
        activity = activity,
        factories = bidFactories,
        placementId = placementId,
        placementName = placementName,
        country = country,
        abTestId = abTestId,
        adPlacementTypeContextualSignals = adPlacementTypeContextualSignals,
        appSessionContextualSignals = appSessionContextualSignals,
        requestBid = BidApiFactory.create(
            apiKey = apiKey,
            accessKey = accessKey,
            requestTimeoutMillis = bidRequestTimeoutMillis
        ),
        generateBidRequest = BidRequestGenerator(
            placementName = placementName,
            placementType = AdPlacementType.Interstitial2,
            publisherId = publisherId,
            devUserId = devUserId,
            frameworkName = frameworkName,
            adPlacementTypeContextualSignals = adPlacementTypeContextualSignals,
            appSessionContextualSignals = appSessionContextualSignals,
            bidTokenSources = bidTokenSources,
            screenService = AppServiceLocator.createScreenService(activity)
        )
    ) else NullBidAdSource()

    // Only interstitialKey is read from the bidder; bannerKey and rewardedKey are ignored here.
    // For a bidder set through enableAppovinMaxBidder("b", "i", "r"), the id is "i" and the
    // network is BidAdNetwork.AppLovinMax.
    val externalBidSource: BidAdSource<SuspendableInterstitial> = if (externalBidder != null) createExternalBidInterstitialSource(
        activity = activity,
        factories = externalBidFactories,
        externalBidderId = externalBidder.interstitialKey,
        externalBidderNetwork = externalBidder.bidAdNetwork,
        placementId = placementId,
        placementName = placementName,
        country = country,
        abTestId = abTestId,
        adPlacementTypeContextualSignals = adPlacementTypeContextualSignals,
        appSessionContextualSignals = appSessionContextualSignals
    ) else NullBidAdSource()

    // isBiddingEnabled is forwarded along with the bid source already chosen by it. No flag is
    // passed for the external bidder, so its presence shows only in which source arrives as
    // externalBidAdSource.
    return InterstitialImpl(
        adPlacementTypeContextualSignals = adPlacementTypeContextualSignals,
        waterfallAdSource = waterfallSource,
        isBiddingEnabled = isBiddingEnabled,
        bidAdSource = bidSource,
        externalBidAdSource = externalBidSource,
        cacheSize = cacheSize,
        minBidUpdateRateMillis = minBidUpdateRateMillis,
        maxBidUpdateRateMillis = maxBidUpdateRateMillis,
        placementId = placementId,
        abTestId = abTestId,
        adCap = adCap,
        adEventReporter = adEventReporter,
        listener = listener,
    )
}

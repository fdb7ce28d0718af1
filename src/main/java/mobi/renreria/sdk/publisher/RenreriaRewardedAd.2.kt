package mobi.renreria.sdk.publisher

import android.app.Activity
import kotlinx.coroutines.flow.StateFlow
import mobi.renreria.sdk.internal.adapter.BidRewardedInterstitialFactory
import mobi.renreria.sdk.internal.adapter.BidTokenSource
import mobi.renreria.sdk.internal.adapter.ExternalBidRewardedInterstitialFactory
import mobi.renreria.sdk.internal.adapter.RewardedInterstitialFactory
import mobi.renreria.sdk.internal.common.AppServiceLocator
import mobi.renreria.sdk.internal.core.ad.AdCap
import mobi.renreria.sdk.internal.core.ad.source.bid.NullBidAdSource
import mobi.renreria.sdk.internal.core.ad.source.bid.createBidRewardedInterstitialSource
import mobi.renreria.sdk.internal.core.ad.source.bid.createExternalBidRewardedInterstitialSource
import mobi.renreria.sdk.internal.core.ad.source.waterfall.createRewardedInterstitialSource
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
 * Factory for creating new rewarded video instances
 */
fun RewardedInterstitial(
    activity: Activity,
    apiKey: String,
    accessKey: String,
    placementId: Int,
    placementName: String,
    country: String,
    abTestId: Long?,
    publisherId: String,
    devUserId: StateFlow<String>,
    rewardUrl: String,
    frameworkName: FrameworkName,
    cacheSize: Int,
    //Waterfall
    waterfallFactories: Map<AdNetwork, RewardedInterstitialFactory>,
    //House
    isBiddingEnabled: Boolean,
    bidFactories: Map<BidAdNetwork, BidRewardedInterstitialFactory>,
    bidTokenSources: Map<BidAdNetwork, BidTokenSource>,
    //External Bid
    externalBidFactories: Map<BidAdNetwork, ExternalBidRewardedInterstitialFactory>,
    externalBidder: RenreriaExternalBidder.ExternalBidder?,
    //Timeouts
    minBidUpdateRateMillis: Long,
    maxBidUpdateRateMillis: Long,
    bidRequestTimeoutMillis: Long,
    //ContextualSignaling
    adPlacementTypeContextualSignals: MutableContextualSignals,
    appSessionContextualSignals: MutableSessionState,
    //Waterfall main
    adUnits: List<WaterfallAdUnit>,
    //Settings
    adCap: AdCap,
    adEventReporter: AdEventReporter,
    listener: RewardedInterstitialListener,
    ip: String,
): RenreriaRewardedAd {

    // The waterfall source is always built, whatever the bidding and external bidder settings, so
    // every rewarded ad has a non-bid source to fall back on.
    val waterfallSource = createRewardedInterstitialSource(
        activity = activity,
        networkFactories = waterfallFactories,
        rewardUrl = rewardUrl,
        devUserId = devUserId,
        adTypeSignals = adPlacementTypeContextualSignals,
        lifecycleState = appSessionContextualSignals,
        placementId = placementId,
        placementName = placementName,
        country = country,
        abTestId = abTestId,
        adUnits = adUnits,
        ip = ip,
        accessKey = accessKey,
    )
    // When bidding is off, a NullBidAdSource stands in, so the ad implementation always receives a
    // bid source and needs no null checks.
    val bidSource = if (isBiddingEnabled)
        // The bid server API is created with apiKey as its server domain and accessKey as its app
        // key; the same accessKey is also passed as appKey to the source.
        createBidRewardedInterstitialSource(
            activity = activity,
            networkFactories = bidFactories,
            placementId = placementId,
            placementName = placementName,
            country = country,
            abTestId = abTestId,
            rewardUrl = rewardUrl,
            devUserId = devUserId,
            adTypeSignals = adPlacementTypeContextualSignals,
            appSessionSignals = appSessionContextualSignals,
            ip = ip,
            appKey = accessKey,
            bidServerApi = BidApiFactory.create(
                adServerDomain = apiKey,
                appKey = accessKey,
                timeoutMillis = bidRequestTimeoutMillis,
            ),
            bidRequestGenerator = BidRequestGenerator(
                placementName = placementName,
                adPlacementType = AdPlacementType.RewardedVideo.instance,
                publisherId = publisherId,
                devUserId = devUserId,
                frameworkName = frameworkName,
                adSignals = adPlacementTypeContextualSignals,
                appSignals = appSessionContextualSignals,
                bidTokenSources = bidTokenSources,
                screenService = AppServiceLocator.createScreenService(activity),
            ),
        )
    else NullBidAdSource()

    // A null external bidder yields a NullBidAdSource; otherwise its rewardedKey is passed as adm
    // and its bidAdNetwork as tokenDataId.
    val externalBidSource = if (externalBidder != null)
        // This source gets neither rewardUrl, devUserId nor ip, unlike the waterfall and house bid
        // sources.
        createExternalBidRewardedInterstitialSource(
            activity = activity,
            networkFactories = externalBidFactories,
            adm = externalBidder.rewardedKey,
            tokenDataId = externalBidder.bidAdNetwork,
            placementId = placementId,
            placementName = placementName,
            country = country,
            abTestId = abTestId,
            adTypeSignals = adPlacementTypeContextualSignals,
            appSessionSignals = appSessionContextualSignals,
        )
    else NullBidAdSource()

    // isBiddingEnabled is passed on as well as bidSource, because a disabled bid source is still a
    // NullBidAdSource object rather than null.
    return RewardedInterstitialImpl(
        adTypeSignals = adPlacementTypeContextualSignals,
        waterfallSource = waterfallSource,
        isBiddingEnabled = isBiddingEnabled,
        bidSource = bidSource,
        externalBidSource = externalBidSource,
        cacheSize = cacheSize,
        minBidUpdateRateMillis = minBidUpdateRateMillis,
        maxBidUpdateRateMillis = maxBidUpdateRateMillis,
        abTestId = abTestId,
        placementId = placementId,
        adCap = adCap,
        adEventReporter = adEventReporter,
        listener = listener,
    )
}

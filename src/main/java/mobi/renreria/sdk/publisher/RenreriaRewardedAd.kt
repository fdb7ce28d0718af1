/*
 * Declares the public rewarded ad handle and builds one from a waterfall source, an optional house
 * bid source and an optional external bid source, which are passed to RewardedInterstitialImpl.
 * Unlike the interstitial path, the rewarded waterfall and house bid sources also receive
 * rewardUrl, devUserId as userId, ip and accessKey, and bid requests are tagged
 * AdPlacementType.RewardedVideo. The two contextual signal objects are shared by every source and
 * by the request generator, and the placement signals also go to RewardedInterstitialImpl. When
 * isBiddingEnabled is false, the house bid source is a NullBidAdSource.
 */
package mobi.renreria.sdk.publisher

import android.app.Activity
import kotlinx.coroutines.flow.StateFlow
import mobi.renreria.sdk.internal.adapter.BidRewardedInterstitialFactory
import mobi.renreria.sdk.internal.adapter.BidTokenSource
import mobi.renreria.sdk.internal.adapter.ExternalBidRewardedInterstitialFactory
import mobi.renreria.sdk.internal.adapter.RewardedInterstitialFactory
import mobi.renreria.sdk.internal.common.AppServiceLocator
import mobi.renreria.sdk.internal.core.ad.AdCapManager
import mobi.renreria.sdk.internal.core.ad.source.bid.NullBidAdSource
import mobi.renreria.sdk.internal.core.ad.source.bid.createBidRewardedInterstitialSource
import mobi.renreria.sdk.internal.core.ad.source.bid.ExternalBidRewardedInterstitialSource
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
 * Declares the same members as RenreriaInterstitialAd but as a separate type, so a rewarded ad is
 * not a RenreriaInterstitialAd and code typed for one cannot take the other.
 */
public interface RenreriaRewardedAd : RenreriaAdToDisplayILRD, RenreriaAdToDisplayInfoApi {
    public fun load()
    public fun show()
    public fun destroy()
    public val isAdLoaded: Boolean
}

/**
 * Factory for creating new rewarded video instances
 */
internal fun RewardedInterstitial(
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
    adCap: AdCapManager,
    adEventReporter: AdEventReporter,
    listener: RewardedInterstitialListener,
    ip: String,
): RenreriaRewardedAd {

    // Unlike the interstitial waterfall, this source needs reward details: rewardUrl, devUserId
    // passed as userId, ip and accessKey. As a result, accessKey and ip reach the waterfall even
    // when bidding is off.
    val waterfallSource = createRewardedInterstitialSource(
        activity = activity,
        factories = waterfallFactories,
        rewardUrl = rewardUrl,
        userId = devUserId,
        adPlacementTypeContextualSignals = adPlacementTypeContextualSignals,
        appSessionContextualSignals = appSessionContextualSignals,
        placementId = placementId,
        placementName = placementName,
        country = country,
        abTestId = abTestId,
        adUnits = adUnits,
        ip = ip,
        accessKey = accessKey,
    )
    // When true, the bid source gets the same reward fields as the waterfall, plus a bid API whose
    // requests time out after bidRequestTimeoutMillis. apiKey, publisherId, frameworkName and
    // bidTokenSources are used only on this branch.
    val bidSource = if (isBiddingEnabled)
        // The bid API is created with apiKey and accessKey; the same accessKey is also passed to
        // the source.
        createBidRewardedInterstitialSource(
            activity = activity,
            factories = bidFactories,
            placementId = placementId,
            placementName = placementName,
            country = country,
            abTestId = abTestId,
            rewardUrl = rewardUrl,
            userId = devUserId,
            adPlacementTypeContextualSignals = adPlacementTypeContextualSignals,
            appSessionContextualSignals = appSessionContextualSignals,
            ip = ip,
            accessKey = accessKey,
            requestBid = BidApiFactory.create(
                apiKey = apiKey,
                accessKey = accessKey,
                requestTimeoutMillis = bidRequestTimeoutMillis,
            ),
            generateBidRequest = BidRequestGenerator(
                placementName = placementName,
                placementType = AdPlacementType.RewardedVideo,
                publisherId = publisherId,
                devUserId = devUserId,
                frameworkName = frameworkName,
                adPlacementTypeContextualSignals = adPlacementTypeContextualSignals,
                appSessionContextualSignals = appSessionContextualSignals,
                bidTokenSources = bidTokenSources,
                screenService = AppServiceLocator.createScreenService(activity),
            ),
        )
    else NullBidAdSource()

    // A null external bidder yields a NullBidAdSource; otherwise its rewardedKey is passed as the
    // external bidder id and its bidAdNetwork as the external bidder network.
    val externalBidSource = if (externalBidder != null)
        // Built by calling ExternalBidRewardedInterstitialSource directly, whereas the
        // interstitial path calls a create function. externalBidFactories is read only on this
        // branch, and no reward fields are passed to it.
        ExternalBidRewardedInterstitialSource(
            activity = activity,
            factories = externalBidFactories,
            externalBidderId = externalBidder.rewardedKey,
            externalBidderNetwork = externalBidder.bidAdNetwork,
            placementId = placementId,
            placementName = placementName,
            country = country,
            abTestId = abTestId,
            adPlacementTypeContextualSignals = adPlacementTypeContextualSignals,
            appSessionContextualSignals = appSessionContextualSignals,
        )
    else NullBidAdSource()

    // The external source goes in as externalBidSource, where InterstitialImpl names it
    // externalBidAdSource. isBiddingEnabled is forwarded along with the bid source already chosen
    // by it. cacheSize, minBidUpdateRateMillis and maxBidUpdateRateMillis are not used in this
    // function and are only passed through.
    return RewardedInterstitialImpl(
        adPlacementTypeContextualSignals = adPlacementTypeContextualSignals,
        waterfallAdSource = waterfallSource,
        isBiddingEnabled = isBiddingEnabled,
        bidAdSource = bidSource,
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

/*
 * Builds a BannerController from up to three ad sources and hands them to BannerImpl. The
 * waterfall source is always built. The bid source is built only when bidding is enabled, and the
 * external-bid source only when an external bidder is given. A disabled source becomes a
 * NullBidAdSource, so BannerImpl always receives all three. Every source gets the same activity,
 * banner container, placement identity and adPlacementTypeContextualSignals object, so they share
 * that signals state.
 */
package mobi.renreria.sdk.internal

import android.app.Activity
import kotlinx.coroutines.flow.StateFlow
import mobi.renreria.sdk.internal.adapter.BannerContainer
import mobi.renreria.sdk.internal.adapter.BannerFactory
import mobi.renreria.sdk.internal.adapter.BidBannerFactory
import mobi.renreria.sdk.internal.adapter.BidTokenSource
import mobi.renreria.sdk.internal.adapter.ExternalBidBannerFactory
import mobi.renreria.sdk.internal.common.AppServiceLocator
import mobi.renreria.sdk.internal.common.service.ActivityLifecycleService
import mobi.renreria.sdk.internal.common.service.ConnectionStatusService
import mobi.renreria.sdk.internal.core.ad.AdCapManager
import mobi.renreria.sdk.internal.core.ad.source.bid.NullBidAdSource
import mobi.renreria.sdk.internal.core.ad.source.bid.createBidBannerSource
import mobi.renreria.sdk.internal.core.ad.source.bid.ExternalBidBannerSource
import mobi.renreria.sdk.internal.core.ad.source.waterfall.createBannerSource
import mobi.renreria.sdk.internal.core.ad.suspendable.SuspendableBanner
import mobi.renreria.sdk.internal.core.api.bid.AdPlacementType
import mobi.renreria.sdk.internal.core.api.bid.BidApiFactory
import mobi.renreria.sdk.internal.core.api.bid.BidRequestGenerator
import mobi.renreria.sdk.internal.core.api.config.AdNetwork
import mobi.renreria.sdk.internal.core.api.config.BidAdNetwork
import mobi.renreria.sdk.internal.core.api.config.WaterfallAdUnit
import mobi.renreria.sdk.internal.core.contextualsignaling.MutableContextualSignals
import mobi.renreria.sdk.internal.core.contextualsignaling.SessionState
import mobi.renreria.sdk.internal.core.ortb.model.FrameworkName
import mobi.renreria.sdk.internal.core.reporting.AdEventReporter
import mobi.renreria.sdk.publisher.RenreriaExternalBidder

/**
 * Parameters are grouped as credentials, placement identity, display settings, waterfall inputs,
 * bidding inputs and external-bid inputs. The connection and lifecycle services default to
 * AppServiceLocator, and a caller may pass its own instead. The result is the BannerImpl built at
 * the end, returned as a BannerController.
 */
internal fun createBanner(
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
    bannerContainer: BannerContainer,
    bannerVisibility: StateFlow<Boolean>,
    refreshSeconds: Int,

    waterfallFactories: Map<AdNetwork, BannerFactory>,

    isBiddingEnabled: Boolean,
    bidFactories: Map<BidAdNetwork, BidBannerFactory>,
    bidTokenSources: Map<BidAdNetwork, BidTokenSource>,
    bidRequestTimeoutMillis: Long,

    externalBidFactories: Map<BidAdNetwork, ExternalBidBannerFactory>,
    externalBidder: RenreriaExternalBidder.ExternalBidder?,

    connectionStatusService: ConnectionStatusService = AppServiceLocator.connectionStatusService,
    activityLifecycleService: ActivityLifecycleService = AppServiceLocator.activityLifecycleService,
    adPlacementTypeContextualSignals: MutableContextualSignals,
    appSessionContextualSignals: SessionState,
    adUnits: List<WaterfallAdUnit>,

    adEventReporter: AdEventReporter,
    adCap: AdCapManager
): BannerController {

    // The waterfall source is built in every case and takes only waterfallFactories and adUnits,
    // not the keys or bid settings. Its ad units come from adUnits and its network adapters come
    // from waterfallFactories.
    val waterfallSource = createBannerSource(
        activity = activity,
        bannerContainer = bannerContainer,
        refreshSeconds = refreshSeconds,
        factories = waterfallFactories,
        adPlacementTypeContextualSignals = adPlacementTypeContextualSignals,
        placementId = placementId,
        placementName = placementName,
        country = country,
        abTestId = abTestId,
        adUnits = adUnits
    )

    // isBiddingEnabled picks the source here and is also passed to BannerImpl. When it is false,
    // bidFactories, bidTokenSources, apiKey, accessKey, bidRequestTimeoutMillis, publisherId,
    // devUserId, frameworkName and appSessionContextualSignals go unused.
    val bidSource = if (isBiddingEnabled) {
        // The request function comes from the two keys and the timeout. The bid request always
        // describes the placement as Banner2(320, 50), whatever size the container has. A new
        // screen service is created from the activity on each call.
        createBidBannerSource(
            activity = activity,
            bannerContainer = bannerContainer,
            refreshSeconds = refreshSeconds,
            factories = bidFactories,
            placementId = placementId,
            placementName = placementName,
            country = country,
            abTestId = abTestId,
            adPlacementTypeContextualSignals = adPlacementTypeContextualSignals,
            requestBid = BidApiFactory.create(apiKey, accessKey, bidRequestTimeoutMillis),
            generateBidRequest = BidRequestGenerator(
                placementName = placementName,
                placementType = AdPlacementType.Banner2(320, 50),
                publisherId = publisherId,
                devUserId = devUserId,
                frameworkName = frameworkName,
                adPlacementTypeContextualSignals = adPlacementTypeContextualSignals,
                appSessionContextualSignals = appSessionContextualSignals,
                bidTokenSources = bidTokenSources,
                screenService = AppServiceLocator.createScreenService(activity)
            )
        )
    } else {
        // The empty source keeps the same SuspendableBanner type as the real bid source, so
        // BannerImpl takes either one without a null check.
        NullBidAdSource<SuspendableBanner>()
    }

    // The external bidder is nullable. When it is present, its bannerKey becomes the external
    // bidder id and its bidAdNetwork becomes the network.
    val externalBidSource = if (externalBidder != null) {
        // Unlike the other two sources, this one is given no refreshSeconds and no request
        // function, only the factories and the placement identity.
        ExternalBidBannerSource(
            activity = activity,
            bannerContainer = bannerContainer,
            factories = externalBidFactories,
            externalBidderId = externalBidder.bannerKey,
            externalBidderNetwork = externalBidder.bidAdNetwork,
            placementId = placementId,
            placementName = placementName,
            country = country,
            abTestId = abTestId,
            adPlacementTypeContextualSignals = adPlacementTypeContextualSignals
        )
    } else NullBidAdSource<SuspendableBanner>()

    // The bid ad load timeout is fixed at 5,000 ms, so 5 seconds; refreshSeconds is passed on as
    // given.
    return BannerImpl(
        activity = activity,
        adPlacementTypeContextualSignals = adPlacementTypeContextualSignals,
        waterfallAdSource = waterfallSource,
        isBiddingEnabled = isBiddingEnabled,
        renreriaBidAdSource = bidSource,
        externalBidAdSource = externalBidSource,
        bannerVisibility = bannerVisibility,
        refreshSeconds = refreshSeconds,
        bidAdLoadTimeoutMillis = 5_000L,
        connectionStatusService = connectionStatusService,
        activityLifecycleService = activityLifecycleService,
        abTestId = abTestId,
        placementId = placementId,
        adCap = adCap,
        adEventReporter = adEventReporter
    )
}

/*
 * Builds the bid-based rewarded interstitial source in the same way as the plain interstitial one,
 * with reward handling added. For each won bid, the lambda passed to createBidAdSource creates a
 * random request id and builds impression data carrying it. It then wraps adapter creation in a
 * SuspendableRewardedInterstitial and decorates it with contextual signals, burl, a reward
 * decoration, adapter logging, impression data and finally reporting. The request id links the
 * impression data to the reward decoration's impressionId.
 */
package mobi.renreria.sdk.internal.core.ad.source.bid

import android.app.Activity
import java.util.UUID
import kotlinx.coroutines.flow.StateFlow
import mobi.renreria.sdk.internal.adapter.BidRewardedInterstitialFactory
import mobi.renreria.sdk.internal.adapter.RewardedInterstitial
import mobi.renreria.sdk.internal.common.Result
import mobi.renreria.sdk.internal.core.ad.LoadedAd
import mobi.renreria.sdk.internal.core.ad.source.adapterLoggingDecoration
import mobi.renreria.sdk.internal.core.ad.source.burlDecoration
import mobi.renreria.sdk.internal.core.ad.source.contextualSignalsDecoration
import mobi.renreria.sdk.internal.core.ad.source.decorateRewardedInterstitial
import mobi.renreria.sdk.internal.core.ad.source.ilrdDecoration
import mobi.renreria.sdk.internal.core.ad.source.reportingDecoration
import mobi.renreria.sdk.internal.core.ad.source.rewardedAdDecoration
import mobi.renreria.sdk.internal.core.ad.suspendable.SuspendableRewardedInterstitial
import mobi.renreria.sdk.internal.core.ad.suspendable.SuspendableRewardedInterstitialFactory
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
 * rewardUrl, ip, accessKey and userId are used only by the reward decoration. userId is a
 * StateFlow whose value is read each time a bid is handled, so each ad gets the user current at
 * that moment rather than one fixed when the source was created.
 */
internal fun createBidRewardedInterstitialSource(
    activity: Activity,
    factories: Map<BidAdNetwork, BidRewardedInterstitialFactory>,
    placementId: Int,
    placementName: String,
    country: String,
    abTestId: Long?,
    rewardUrl: String,
    userId: StateFlow<String>,
    adPlacementTypeContextualSignals: MutableContextualSignals,
    appSessionContextualSignals: MutableSessionState,
    ip: String,
    accessKey: String,
    requestBid: BidApi,
    generateBidRequest: BidRequestGenerator
): BidAdSource<SuspendableRewardedInterstitial> {
    // Each call of this lambda handles one bid and first makes a fresh random UUID, so loaded ads
    // do not share a request id.
    return createBidAdSource(
        placementId = placementId,
        placementName = placementName,
        country = country,
        generateBidRequest = generateBidRequest,
        requestBid = requestBid
    ) { adId, bidId, adm, params, burl, adNetwork, adData ->
        val requestId = UUID.randomUUID().toString()
        // The version is read once per bid and reused in the impression data, the ad's network
        // info and the report's network source.
        val adSdkVersion = factories[adNetwork]?.sdkVersion ?: ""
        // Unlike the interstitial source, the placement type here is Rewarded, and requestId is
        // passed as the last argument, tying this record to the impressionId given to the reward
        // decoration below.
        val impressionData = ILRDImpl.createImpressionData(
            adData,
            placementType = PlacementType.Rewarded,
            ImpressionDataSource.NetworkInfo2.BidderNetworkInfo(
                network = adNetwork,
                version = adSdkVersion
            ),
            adId,
            abTestId,
            requestId
        )

        // Adapter creation is handed to the factory as a block instead of being run here. The
        // block forwards the bid fields and its own argument to the network's
        // BidRewardedInterstitialFactory and takes the Success value.
        val rewardedAd = SuspendableRewardedInterstitialFactory.create(
            priceMicroDollars = adData.priceMicroDollars,
            network = LoadedAd.AdNetwork2.AdNetworkInfo(
                network = adNetwork,
                version = adSdkVersion
            ),
            adUnitId = adId,
            ilrd = impressionData
        ) {
            (factories[adNetwork]?.create(activity, adId, bidId, adm, params, it) as Result.Success<RewardedInterstitial, String>).value
        }
        // Order matters because each plus appends a decoration: signals, burl, reward, logging,
        // then impression data, with reporting appended at the end.
        val decoration = contextualSignalsDecoration(adPlacementTypeContextualSignals, appSessionContextualSignals)
            .plus(burlDecoration(burl))
            .plus(
                rewardedAdDecoration(
                    rewardUrl = rewardUrl,
                    userId = userId.value,
                    country = country,
                    networkName = adNetwork.value,
                    placementName = adData.placementName,
                    adUnitId = adId,
                    adUnitName = adData.adUnitName,
                    ip = ip,
                    impressionId = requestId,
                    accessKey = accessKey
                )
            )
            .plus(
                adapterLoggingDecoration(adId, adNetwork.value, PlacementType.Rewarded, true)
            )
            .plus(
                ilrdDecoration(impressionData)
            )

        // The reporting network source uses the same network and version as the impression data,
        // so reports and impression data describe the same bidder.
        val networkSource = AdEventReport.NetworkSource.BidSource(
            network = adNetwork,
            version = adSdkVersion
        )
        // Reporting is appended after the chain, so it comes after the reward decoration. It
        // receives the bid price and a possibly null abTestId.
        rewardedAd.decorateRewardedInterstitial(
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

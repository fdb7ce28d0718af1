/*
 * Wires a waterfall ad source for rewarded interstitials, following the interstitial flow with
 * reward-verification additions. For each ad unit it generates a random verification id and
 * records it in the impression data. The same id goes to rewardedAdDecoration together with the
 * reward URL, user id, country, network name, placement and ad-unit names, ip and access key, so
 * the impression record and the reward decoration carry one shared id. Decorations are chained as
 * session signals, adapter logging, rewarded, impression data and then reporting, and
 * decorateRewardedInterstitial applies them to the suspendable ad.
 */
package mobi.renreria.sdk.internal.core.ad.source.waterfall

import android.app.Activity
import java.util.UUID
import kotlinx.coroutines.flow.StateFlow
import mobi.renreria.sdk.internal.adapter.RewardedInterstitial
import mobi.renreria.sdk.internal.adapter.RewardedInterstitialFactory
import mobi.renreria.sdk.internal.common.Result
import mobi.renreria.sdk.internal.core.ad.LoadedAd
import mobi.renreria.sdk.internal.core.ad.source.adapterLoggingDecoration
import mobi.renreria.sdk.internal.core.ad.source.decorateRewardedInterstitial
import mobi.renreria.sdk.internal.core.ad.source.ilrdDecoration
import mobi.renreria.sdk.internal.core.ad.source.reportingDecoration
import mobi.renreria.sdk.internal.core.ad.source.rewardedAdDecoration
import mobi.renreria.sdk.internal.core.ad.suspendable.SuspendableRewardedInterstitial
import mobi.renreria.sdk.internal.core.ad.suspendable.SuspendableRewardedInterstitialFactory
import mobi.renreria.sdk.internal.core.api.config.AdNetwork
import mobi.renreria.sdk.internal.core.api.config.PlacementType
import mobi.renreria.sdk.internal.core.api.config.WaterfallAdUnit
import mobi.renreria.sdk.internal.core.contextualsignaling.MutableContextualSignals
import mobi.renreria.sdk.internal.core.contextualsignaling.MutableSessionState
import mobi.renreria.sdk.internal.core.ilrd.ILRDImpl
import mobi.renreria.sdk.internal.core.ilrd.ImpressionDataSource
import mobi.renreria.sdk.internal.core.reporting.AdEventReport

/**
 * userId is a StateFlow that is read with .value at the moment an ad unit is built. A later change
 * to the user id therefore does not reach decorations already created for that ad.
 */
internal fun createRewardedInterstitialSource(activity: Activity,
                                              factories: Map<AdNetwork, RewardedInterstitialFactory?>,
                                              rewardUrl: String,
                                              userId: StateFlow<String>,
                                              adPlacementTypeContextualSignals: MutableContextualSignals,
                                              appSessionContextualSignals: MutableSessionState,
                                              placementId: Int,
                                              placementName: String,
                                              country: String,
                                              abTestId: Long?,
                                              adUnits: List<WaterfallAdUnit>,
                                              ip: String,
                                              accessKey: String
                                              ): WaterfallAdSource<SuspendableRewardedInterstitial> {
    // A fresh random UUID string is drawn each time the lambda runs, so every built ad gets its
    // own verification id rather than one per source.
    return WaterfallAdSources.create(placementId, placementName, country,
        adUnits) { adUnitId, dynamicIds, network, ilrdAdSourceData ->
        val verificationId = UUID.randomUUID().toString()
        // The verification id is passed to createImpressionData as its last argument. This ties
        // the impression record to the same id handed to rewardedAdDecoration below.
        val impressionData = ILRDImpl.createImpressionData(
            ilrdAdSourceData,
            PlacementType.Rewarded,
            ImpressionDataSource.NetworkInfo2.AdNetworkInfo(
                network,
                factories[network]?.sdkVersion ?: ""
            ), adUnitId, abTestId, verificationId
        )
        // Rewarded ads use PlacementType.Rewarded for both the impression data and adapter
        // logging. A missing adUnitName falls back to an empty string for the rewarded decoration,
        // and a network without a factory yields an empty SDK version, as in the interstitial
        // source.
        SuspendableRewardedInterstitialFactory.create(
            priceMicroDollars = ilrdAdSourceData.priceMicroDollars,
            network = LoadedAd.AdNetwork2.AdRequestParams(network, factories[network]?.sdkVersion
                ?: ""),
            adUnitId = adUnitId,
            ilrd = impressionData
        ) { listener ->
            (factories[network]?.create(activity, adUnitId, dynamicIds, listener) as Result.Success<RewardedInterstitial, String>).value
        }
            .decorateRewardedInterstitial(
                WaterfallEventDecorations.rewardDecoration(
                    adUnitId,
                    network,
                    ilrdAdSourceData.priceMicroDollars,
                    adPlacementTypeContextualSignals,
                    appSessionContextualSignals,
                    rewardUrl,
                    userId.value
                )
                    .plus(
                        adapterLoggingDecoration(
                            adUnitId,
                            network.value,
                            PlacementType.Rewarded
                        )
                    )
                    .plus(
                        rewardedAdDecoration(
                            rewardUrl,
                            userId.value,
                            country,
                            network.name,
                            ilrdAdSourceData.placementName,
                            adUnitId,
                            ilrdAdSourceData.adUnitName ?: "",
                            ip,
                            verificationId,
                            accessKey
                        )
                    )
                    .plus(ilrdDecoration(impressionData))
                    .plus(
                        reportingDecoration(
                            AdEventReport(
                                placementId,
                                adUnitId,
                                AdEventReport.NetworkSource.PlacementReportData(network, factories[network]?.sdkVersion ?: "")
                            ),
                            abTestId,
                            ilrdAdSourceData.priceMicroDollars
                        )
                    )
            )
    }
}

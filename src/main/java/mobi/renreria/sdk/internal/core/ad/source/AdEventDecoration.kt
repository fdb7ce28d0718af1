/*
 * Builds bundles of optional ad lifecycle callbacks, merges them and attaches them to banner,
 * interstitial and rewarded ads through decorated wrappers. Factory functions make bundles that
 * send a burl on impression, track contextual session signals, call a reward server, feed
 * impression data, report events and log load results. `plus` joins two bundles so that each event
 * runs the left callbacks and then the right ones. The summed bundle goes to one of the decorate
 * functions, which pass on only the events that ad kind supports. The reporting bundle shares a
 * load start time between its closures, so onStartLoad must fire before onLoad for the load time
 * to be measured.
 */
package mobi.renreria.sdk.internal.core.ad.source

import mobi.renreria.sdk.internal.RenreriaLogger
import mobi.renreria.sdk.internal.adapter.ClickType
import mobi.renreria.sdk.internal.adapter.RenreriaAdError
import mobi.renreria.sdk.internal.common.utcNowEpochMillis
import mobi.renreria.sdk.internal.core.ad.source.bid.sendBurl
import mobi.renreria.sdk.internal.core.ad.suspendable.SuspendableBanner
import mobi.renreria.sdk.internal.core.ad.suspendable.SuspendableInterstitial
import mobi.renreria.sdk.internal.core.ad.suspendable.SuspendableRewardedInterstitial
import mobi.renreria.sdk.internal.core.ad.suspendable.decorated.DecoratedSuspendableBanner
import mobi.renreria.sdk.internal.core.ad.suspendable.decorated.DecoratedSuspendableInterstitial
import mobi.renreria.sdk.internal.core.ad.suspendable.decorated.DecoratedSuspendableRewardedInterstitial
import mobi.renreria.sdk.internal.core.api.config.PlacementType
import mobi.renreria.sdk.internal.core.contextualsignaling.MutableContextualSignals
import mobi.renreria.sdk.internal.core.contextualsignaling.MutableSessionState
import mobi.renreria.sdk.internal.core.ilrd.ILRDImpl
import mobi.renreria.sdk.internal.core.ilrd.ImpressionDataSource
import mobi.renreria.sdk.internal.core.reporting.AdEventReport
import mobi.renreria.sdk.internal.core.reporting.AdEventReporter
import mobi.renreria.sdk.internal.core.reporting.AdEventReporterImpl
import mobi.renreria.sdk.publisher.RenreriaImpressionData

/**
 * A set of optional callbacks, one per ad event, where null means nothing runs for that event;
 * instances are plain values that are combined with `plus` and read by the decorate functions.
 */
internal class AdEventDecoration(
    val onLoad: (() -> Unit)? = null,
    val onShow: (() -> Unit)? = null,
    val onHide: (() -> Unit)? = null,
    val onImpression: (() -> Unit)? = null,
    val onSkip: (() -> Unit)? = null,
    val onComplete: (() -> Unit)? = null,
    val onReward: (() -> Unit)? = null,
    val onClick: ((ClickType?) -> Unit)? = null,
    val onError: ((RenreriaAdError) -> Unit)? = null,
    val onDestroy: (() -> Unit)? = null,
    val onStartLoad: (() -> Unit)? = null,
) {
    /**
     * The result always has a non-null lambda for every event, even when both sides are null, and
     * each lambda calls this bundle's callback before the argument's. If the left callback throws,
     * the right one never runs, so the order of the `a + b` operands matters.
     */
    operator fun plus(adEventDecoration: AdEventDecoration): AdEventDecoration {
        return AdEventDecoration(
            onLoad = { onLoad?.invoke(); adEventDecoration.onLoad?.invoke() },
            onShow = { onShow?.invoke(); adEventDecoration.onShow?.invoke() },
            onHide = { onHide?.invoke(); adEventDecoration.onHide?.invoke() },
            onImpression = {
                onImpression?.invoke(); adEventDecoration.onImpression?.invoke()
            },
            onSkip = {
                onSkip?.invoke(); adEventDecoration.onSkip?.invoke()
            },
            onComplete = {
                onComplete?.invoke(); adEventDecoration.onComplete?.invoke()
            },
            onReward = {
                onReward?.invoke(); adEventDecoration.onReward?.invoke()
            },
            onClick = { onClick?.invoke(it); adEventDecoration.onClick?.invoke(it) },
            onError = { onError?.invoke(it); adEventDecoration.onError?.invoke(it) },
            onDestroy = { onDestroy?.invoke(); adEventDecoration.onDestroy?.invoke() },
            onStartLoad = {
                onStartLoad?.invoke(); adEventDecoration.onStartLoad?.invoke()
            },
        )
    }
}

/**
 * Banners get no onHide, onSkip, onComplete or onReward, so those callbacks are silently dropped
 * from the bundle.
 */
internal fun SuspendableBanner.decorateBanner(adEventDecoration: AdEventDecoration) : SuspendableBanner {
    return DecoratedSuspendableBanner(
        onLoad = adEventDecoration.onLoad,
        onShow = adEventDecoration.onShow,
        onImpression = adEventDecoration.onImpression,
        // Banner clicks carry no click type
        onClick = adEventDecoration.onClick?.let {
            {
                // Wraps the click handler in a no-argument lambda that always passes null; when
                // onClick is null, the wrapper gets null too.
                it.invoke(null)
            }
        },
        onError = adEventDecoration.onError,
        onDestroy = adEventDecoration.onDestroy,
        onStartLoad = adEventDecoration.onStartLoad,
        banner = this
    )
}

/**
 * Interstitials pass on every event except onReward, which is dropped.
 */
internal fun SuspendableInterstitial.decorateInterstitial(adEventDecoration: AdEventDecoration) : SuspendableInterstitial {
    return DecoratedSuspendableInterstitial(
        onLoad = adEventDecoration.onLoad,
        onShow = adEventDecoration.onShow,
        onImpression = adEventDecoration.onImpression,
        onSkip = adEventDecoration.onSkip,
        onComplete = adEventDecoration.onComplete,
        onHide = adEventDecoration.onHide,
        onClick = adEventDecoration.onClick,
        onError = adEventDecoration.onError,
        onDestroy = adEventDecoration.onDestroy,
        onStartLoad = adEventDecoration.onStartLoad,
        interstitial = this
    )
}

/**
 * Rewarded ads drop onSkip and onComplete, so any completion logic must also hang on onReward to
 * reach this ad kind.
 */
internal fun SuspendableRewardedInterstitial.decorateRewardedInterstitial(adEventDecoration: AdEventDecoration) : SuspendableRewardedInterstitial {
    return DecoratedSuspendableRewardedInterstitial(
        onLoad = adEventDecoration.onLoad,
        onShow = adEventDecoration.onShow,
        onImpression = adEventDecoration.onImpression,
        onReward = adEventDecoration.onReward,
        onHide = adEventDecoration.onHide,
        onClick = adEventDecoration.onClick,
        onError = adEventDecoration.onError,
        onDestroy = adEventDecoration.onDestroy,
        onStartLoad = adEventDecoration.onStartLoad,
        rewardedInterstitial = this
    )
}

/**
 * Sends the burl on every impression callback; the string, null or not, is captured when the
 * bundle is built and handed to sendBurl unchanged.
 */
private fun burlCallbackDecoration(burl: String?): AdEventDecoration {
    return AdEventDecoration(
        onImpression = {
            sendBurl(burl)
        }
    )
}

/**
 * Internal entry point that returns the private builder's bundle unchanged.
 */
internal fun burlDecoration(burl: String?) = burlCallbackDecoration(burl)


private fun buildContextualSignalsDecoration(
    adPlacementTypeContextualSignals: MutableContextualSignals,
    appSessionContextualSignals: MutableSessionState? = null
): AdEventDecoration {
    // One tracker is shared by all the closures below, so show, impression, hide, complete, click
    // and destroy all update the same per-ad state.
    val tracker = AdSessionTracker(adPlacementTypeContextualSignals, appSessionContextualSignals)

    // The show, impression and hide events map to the start, display and finish of a session, and
    // destroy resets the placement signals. Load, error and reward are not tracked.
    return AdEventDecoration(
        onShow = {
            tracker.markSessionStarted()
        },

        onImpression = {
            tracker.onAdDisplayed()
        },

        onHide = {
            tracker.finishSession()
        },

        onComplete = {
            tracker.markCompleted()
        },

        onClick = { clickType ->
            tracker.recordClick(clickType)
        },

        onDestroy = {
            tracker.resetPlacementSignals()
        }
    )
}

/**
 * Thin internal wrapper; the session state stays optional and defaults to null.
 */
internal fun contextualSignalsDecoration(
    adPlacementTypeContextualSignals: MutableContextualSignals,
    appSessionContextualSignals: MutableSessionState? = null,
) = buildContextualSignalsDecoration(adPlacementTypeContextualSignals, appSessionContextualSignals)

/**
 * All arguments are captured when the bundle is built, and sendRewardServerCallback runs once for
 * each onReward call, so a repeated reward event sends a repeated callback.
 */
internal fun rewardedAdDecoration(
    rewardUrl: String,
    userId: String,
    country: String,
    networkName: String,
    placementName : String,
    adUnitId: String,
    adUnitName: String,
    ip: String,
    impressionId: String,
    accessKey: String
) = AdEventDecoration(
    onReward = {
        sendRewardServerCallback(
            rewardUrl,
            userId,
            country,
            networkName,
            placementName,
            adUnitId,
            adUnitName,
            ip,
            impressionId = impressionId,
            accessKey = accessKey,
        )
    },
)

/**
 * Impression data goes to the ILRDImpl singleton on load and on show; the same data object is sent
 * both times.
 */
internal fun ilrdDecoration(renreriaImpressionData: RenreriaImpressionData) : AdEventDecoration {
    val impressionDataSource: ImpressionDataSource = ILRDImpl

    return AdEventDecoration(
        onLoad = {
            impressionDataSource.onAdLoad(renreriaImpressionData)
        },

        onShow = {
            impressionDataSource.onAdShow(renreriaImpressionData)
        }
    )
}

internal fun reportingDecoration(
    report: AdEventReport,
    abTestId: Long?,
    priceMicroDollars: Long
) : AdEventDecoration {
    val adEventReporter: AdEventReporter = AdEventReporterImpl
    // A mutable local captured by the closures below, so it lives as long as the bundle. A second
    // onStartLoad overwrites it, and the next onLoad measures from the most recent start.
    var loadStartMillis: Long? = null

    // Both onComplete and onReward report a video completion, because interstitials receive only
    // onComplete and rewarded ads receive only onReward. Each kind therefore reports completion
    // once through its own event.
    return AdEventDecoration(
        onStartLoad = {
            loadStartMillis = utcNowEpochMillis()
            adEventReporter.reportNetworkRequest(report, abTestId)
        },

        onLoad = {
            val loadStartMillis = loadStartMillis
            val loadTime = if (loadStartMillis != null) {
                // For example, a load start at 1000 ms and onLoad at 1450 ms gives a load time of
                // 450.
                utcNowEpochMillis() - loadStartMillis
            } else {
                // If onLoad arrives without a prior onStartLoad, the response is still reported,
                // with a load time of 0.
                0L
            }
            adEventReporter
                .reportNetworkResponse(
                    loadTime,
                    priceMicroDollars,
                    report,
                    abTestId
                )
        },

        onImpression = {
            adEventReporter
                .reportImpression(
                    priceMicroDollars,
                    report,
                    abTestId
                )
        },

        onComplete = {
            adEventReporter
                .reportVideoCompletion(
                    priceMicroDollars,
                    report,
                    abTestId
                )
        },

        onReward = {
            adEventReporter
                .reportVideoCompletion(
                    priceMicroDollars,
                    report,
                    abTestId
                )
        },

        onClick = {
            adEventReporter
                .reportClick(
                    report,
                    abTestId
                )
        }
    )
}

internal fun adapterLoggingDecoration(
    adUnitId: String,
    network: String,
    type: PlacementType,
    isBidding: Boolean = false
) : AdEventDecoration {
    // The flag is read once, when the bundle is built, so enabling logging later does not affect
    // bundles that already exist.
    if (!RenreriaLogger.logEnabled) {
        return AdEventDecoration()
    }

    // If isBidding is true, "Bidding" is appended to the enum constant's name, for example a type
    // named X becomes "XBidding". Otherwise the name is used as it is.
    val networkType = "${type.name}${if (isBidding)"Bidding" else ""}"

    // Every onError is logged as onLoadFailed, whatever stage raised it, and the error itself is
    // not included in the message.
    return AdEventDecoration(
        onLoad = {
            RenreriaLogger
                .info("RenreriaWaterfall$type", "onLoadSuccess() type: $networkType network: $network, id: $adUnitId")
        },

        onError = {
            RenreriaLogger
                .info("RenreriaWaterfall$type", "onLoadFailed() type: $networkType network: $network, id: $adUnitId")
        }
    )
}

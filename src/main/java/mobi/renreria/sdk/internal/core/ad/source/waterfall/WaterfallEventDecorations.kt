/*
 * Builds the contextual-signal decoration attached to waterfall ad events, in three variants:
 * placement-only, session and rewarded. Each variant delegates to contextualSignalsDecoration with
 * the signal holders it is given.
 */
package mobi.renreria.sdk.internal.core.ad.source.waterfall

import mobi.renreria.sdk.internal.core.ad.source.AdEventDecoration
import mobi.renreria.sdk.internal.core.ad.source.contextualSignalsDecoration
import mobi.renreria.sdk.internal.core.api.config.AdNetwork
import mobi.renreria.sdk.internal.core.contextualsignaling.MutableContextualSignals
import mobi.renreria.sdk.internal.core.contextualsignaling.MutableSessionState

internal object WaterfallEventDecorations {

    /**
     * Wraps only the placement-type signals, so no app-session state is attached to events
     * decorated with this result.
     */
    fun placementDecoration(
        adUnitId: String,
        network: AdNetwork,
        price: Long,
        adPlacementTypeContextualSignals: MutableContextualSignals,
    ): AdEventDecoration {
        return contextualSignalsDecoration(adPlacementTypeContextualSignals)
    }
    /**
     * Adds the app-session state alongside the placement-type signals; the interstitial source
     * uses this variant.
     */
    fun sessionDecoration(
        adUnitId: String,
        network: AdNetwork,
        price: Long,
        adPlacementTypeContextualSignals: MutableContextualSignals,
        appSessionContextualSignals: MutableSessionState,
    ): AdEventDecoration {
        return contextualSignalsDecoration(adPlacementTypeContextualSignals, appSessionContextualSignals)
    }

    /**
     * Builds the same session-level decoration as sessionDecoration; the rewarded source attaches
     * its reward URL and user id separately through rewardedAdDecoration.
     */
    fun rewardDecoration(
        adUnitId: String,
        network: AdNetwork,
        price: Long,
        adPlacementTypeContextualSignals: MutableContextualSignals,
        appSessionContextualSignals: MutableSessionState,
        rewardUrl: String,
        userId: String?
        ): AdEventDecoration {
        return contextualSignalsDecoration(adPlacementTypeContextualSignals, appSessionContextualSignals)
    }
}

/*
 * Collects per-session flags while the ad runs. markCompleted and recordClick mark their signals
 * active at once, and finishSession later turns off whichever signals the session never set. Every
 * sessionSignals update is null-safe, so without a session state only the placement signals
 * change.
 */
package mobi.renreria.sdk.internal.core.ad.source

import mobi.renreria.sdk.internal.adapter.ClickType
import mobi.renreria.sdk.internal.core.contextualsignaling.LastClickType
import mobi.renreria.sdk.internal.core.contextualsignaling.MutableContextualSignals
import mobi.renreria.sdk.internal.core.contextualsignaling.MutableSessionState

/**
 * Tracks a single ad session's user action flags ([markSessionStarted], [markCompleted],
 * [recordClick]) and, on [finishSession], translates them into updates on the shared
 * [MutableContextualSignals] / [MutableSessionState].
 */
internal class AdSessionTracker(
    private val placementSignals: MutableContextualSignals,
    private val sessionSignals: MutableSessionState? = null
) {
    /**
     * Nothing here resets these flags to false, so one tracker covers one session, and a repeated
     * finishSession reapplies the same result.
     */
    private var sessionStarted = false
    private var sessionCompleted = false
    private var sessionClicked = false

    fun resetPlacementSignals() {
        placementSignals.recordCompanionClick()
    }

    /**
     * Applies the accumulated per-session user-action flags to the signals.
     */
    fun finishSession() {
        // Without markSessionStarted, finishing changes nothing, even after clicks or completion.
        if (!sessionStarted) return
        if (!sessionCompleted) {
            sessionSignals?.isActive = false
        }
        if (!sessionClicked) {
            placementSignals.isActive = false
            // This runs only if recordClick never ran, so a click type that was recorded is never
            // replaced by NoClick.
            sessionSignals?.lastClickType = mobi.renreria.sdk.internal.core.contextualsignaling.LastClickType.NoClick
        }
    }

    fun onAdDisplayed() {
        placementSignals.recordImpression()
    }

    fun markSessionStarted() {
        sessionStarted = true
    }

    fun markCompleted() {
        sessionSignals?.isActive = true
        sessionCompleted = true
    }

    fun recordClick(clickType: ClickType? = null) {
        placementSignals.recordClickThrough()
        placementSignals.isActive = true

        sessionSignals?.apply {
            lastClickType = ClickTypeMapper.toLastClickType(clickType)
        }

        sessionClicked = true
    }
}

/*
 * Holds pending tracking URL lists for companion clicks and creative views and hands each list to
 * VastTracker. A flush tracks the list and then clears it, so each instance sends a list at most
 * once and later flushes do nothing. saveState reports the lists that have not been sent, with an
 * empty list for each one already flushed.
 */
package mobi.renreria.sdk.internal.vast.render.companion

import mobi.renreria.sdk.internal.common.Restorable
import mobi.renreria.sdk.internal.vast.VastServiceLocator
import mobi.renreria.sdk.internal.vast.VastTracker

internal class CompanionTrackingController(
    private var pendingClickTracking: List<String>?,
    private var pendingCreativeViewTracking: List<String>?,
    private val vastTracker: VastTracker = VastServiceLocator.vastTracker,
) : Restorable<CompanionTrackingState> {

    /**
     * Nothing is tracked if the list was null from the start or has already been flushed.
     */
    fun flushClickTracking() {
        pendingClickTracking?.let {
            vastTracker.track(it)
            pendingClickTracking = null
        }
    }

    fun flushCreativeViewTracking() {
        pendingCreativeViewTracking?.let {
            vastTracker.track(it)
            pendingCreativeViewTracking = null
        }
    }

    override suspend fun saveState(): CompanionTrackingState {
        return CompanionTrackingState(
            clickTracking = pendingClickTracking ?: emptyList(),
            creativeViewTracking = pendingCreativeViewTracking ?: emptyList(),
        )
    }

    override suspend fun restoreState(state: CompanionTrackingState) {
        // The saved state is not applied back.
    }
}

/*
 * Tracking URL lists saved by CompanionTrackingController, empty once they are flushed.
 */
package mobi.renreria.sdk.internal.vast.render.companion

class CompanionTrackingState(
    val clickTracking: List<String>,
    val creativeViewTracking: List<String>,
)

/*
 * Passes only BannerClicked events from an upstream flow to the downstream collector and drops
 * every other event.
 */
package mobi.renreria.sdk.internal

import kotlinx.coroutines.flow.FlowCollector
import mobi.renreria.sdk.internal.core.ad.suspendable.SuspendableBannerEvent

internal class BannerClickFilterCollector(
    private val collector: FlowCollector<SuspendableBannerEvent>,
    private val outer: BannerClickFilterFlow,
) : FlowCollector<SuspendableBannerEvent> {
    override suspend fun emit(value: SuspendableBannerEvent) {
        // Any other event returns without emitting, so downstream sees clicks only.
        if (value != SuspendableBannerEvent.BannerClicked) return

        collector.emit(value)
    }
}

/*
 * Each collect call collects the source through BannerClickFilterCollector, which forwards only
 * BannerClicked events to the given collector.
 */
package mobi.renreria.sdk.internal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import mobi.renreria.sdk.internal.core.ad.suspendable.SuspendableBannerEvent

/**
 * Subscribes only to click events
 * */
internal class BannerClickFilterFlow(
    private val source: Flow<SuspendableBannerEvent>,
) : Flow<SuspendableBannerEvent> {
    override suspend fun collect(collector: FlowCollector<SuspendableBannerEvent>) {
        source.collect(BannerClickFilterCollector(collector, this))
    }
}

/*
 * Forwards banners from a nullable source to a non-null downstream collector, in arrival order.
 */
package mobi.renreria.sdk.internal

import kotlinx.coroutines.flow.FlowCollector
import mobi.renreria.sdk.internal.core.ad.suspendable.SuspendableBanner

internal class AwaitBackupBannerCollector(
    private val collector: FlowCollector<SuspendableBanner>,
    private val outer: AwaitBackupBannerFlow,
) : FlowCollector<SuspendableBanner?> {
    override suspend fun emit(value: SuspendableBanner?) {
        // Null values end this emit call without forwarding anything.
        val banner = value ?: return
        collector.emit(banner)
    }
}

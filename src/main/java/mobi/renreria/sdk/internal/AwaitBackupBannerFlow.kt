/*
 * Presents a nullable-banner flow as a non-null banner flow by routing each collection through
 * AwaitBackupBannerCollector, which drops nulls and forwards the rest.
 */
package mobi.renreria.sdk.internal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import mobi.renreria.sdk.internal.core.ad.suspendable.SuspendableBanner

internal class AwaitBackupBannerFlow(
    private val source: Flow<SuspendableBanner?>,
) : Flow<SuspendableBanner> {
    override suspend fun collect(collector: FlowCollector<SuspendableBanner>) {
        source.collect(AwaitBackupBannerCollector(collector, this))
    }
}

/*
 * Attaches a new banner to BannerImpl using two coroutines. One passes the banner's events through
 * BannerClickFilterFlow into a click collector. The other waits for the first error.
 */
package mobi.renreria.sdk.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import mobi.renreria.sdk.internal.core.ad.suspendable.SuspendableBanner

@Suppress("UNUSED")
internal fun BannerImpl.showNewBanner(scope: CoroutineScope, banner: SuspendableBanner) {
    scope.launch {
        BannerClickFilterFlow(banner.event)
            .collect(BannerClickCollector(this@showNewBanner, banner))
    }

    scope.launch {
        banner
            .lastErrorEvent.first {
                it != null
            }

        // After the first error the refresh loop starts over
        restartBannerRefresh()
    }
}

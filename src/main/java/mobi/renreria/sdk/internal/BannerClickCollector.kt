/*
 * Turns each received banner event into a click report to the BannerImpl's listener, tagged with
 * the banner's network name.
 */
package mobi.renreria.sdk.internal

import kotlinx.coroutines.flow.FlowCollector
import mobi.renreria.sdk.internal.core.ad.networkName
import mobi.renreria.sdk.internal.core.ad.suspendable.SuspendableBanner
import mobi.renreria.sdk.internal.core.ad.suspendable.SuspendableBannerEvent
import mobi.renreria.sdk.publisher.RenreriaAd

internal class BannerClickCollector(
    private val bannerImpl: BannerImpl,
    private val banner: SuspendableBanner,
) : FlowCollector<SuspendableBannerEvent> {
    override suspend fun emit(value: SuspendableBannerEvent) {
        // The listener is read on every event, and when it is null the event is dropped.
        bannerImpl.listener?.onAdClicked(
            RenreriaAd(banner.networkName),
        )
    }
}

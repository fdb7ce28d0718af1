package mobi.renreria.sdk.internal

import kotlinx.coroutines.flow.FlowCollector
import mobi.renreria.sdk.internal.core.ad.loadedAdOf
import mobi.renreria.sdk.internal.core.ad.suspendable.SuspendableBannerEvent
import mobi.renreria.sdk.publisher.RenreriaAd

internal class BannerClickCollector(
    private val scope: NewBannerCollectionScope,
) : FlowCollector<SuspendableBannerEvent> {
    override suspend fun emit(value: SuspendableBannerEvent) {
        // Nothing is reported when no publisher listener is set; the event value itself is
        // ignored.
        scope.parent.bannerImpl.publisherListener()?.onAdClicked(
            RenreriaAd(scope.parent.banner.loadedAdOf()),
        )
    }
}

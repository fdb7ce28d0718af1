/*
 * Banner whose bid status is held in hasBid; requestBid and attachListener return objects, so
 * calls can be chained.
 */
package mobi.renreria.sdk.internal.adapter

import kotlinx.coroutines.flow.StateFlow

interface ExternalBidBanner : Banner {
    val hasBid: StateFlow<ExternalBidStatus?>
    fun requestBid(): ExternalBidBanner
    fun attachListener(listener: BannerListener): Banner
}

/*
 * Interstitial form of the external bid flow: request a bid, watch hasBid for its status, then
 * attach a listener.
 */
package mobi.renreria.sdk.internal.adapter

import kotlinx.coroutines.flow.StateFlow

interface ExternalBidInterstitial : Interstitial {
    val hasBid: StateFlow<ExternalBidStatus?>
    fun requestBid(): ExternalBidInterstitial
    fun attachListener(listener: InterstitialListener): Interstitial
}

/*
 * Rewarded interstitial form of the external bid flow; hasBid carries a price or an error, and a
 * listener is attached separately.
 */
package mobi.renreria.sdk.internal.adapter

import kotlinx.coroutines.flow.StateFlow

interface ExternalBidRewardedInterstitial : RewardedInterstitial {
    val hasBid: StateFlow<ExternalBidStatus?>
    fun requestBid(): ExternalBidRewardedInterstitial
    fun attachListener(listener: RewardedInterstitialListener): RewardedInterstitial
}

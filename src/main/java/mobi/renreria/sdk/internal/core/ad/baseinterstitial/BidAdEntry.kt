package mobi.renreria.sdk.internal.core.ad.baseinterstitial

internal class BidAdEntry<T : BaseInterstitialAd>(
    val ad: T,
    val isBid: Boolean,
    val price: Long,
    val priority: Int = 0
) : Comparable<BidAdEntry<T>> {

    // Higher price first; equal prices are ordered by ascending priority
    override fun compareTo(other: BidAdEntry<T>): Int {
        // Negating the price comparison sorts descending, so a list sorted with this puts the best
        // bid first.
        return (-price.compareTo(other.price)).let { if (it == 0) priority.compareTo(other.priority) else it }
    }

}

package mobi.renreria.sdk.internal.adapter

/**
 * Suspends, so fetching the token may wait on the ad network.
 */
interface BidTokenSource {
    // Provides the user bidding token of an ad network, or null when it has none yet
    suspend operator fun invoke(): String?
}

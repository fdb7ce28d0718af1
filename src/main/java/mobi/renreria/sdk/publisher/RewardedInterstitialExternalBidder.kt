package mobi.renreria.sdk.publisher

/**
 * Typealias for a function that provides the external bidder for rewarded interstitial ads.
 *
 * This function returns the external bidder instance used for rewarded interstitial ad bids, or `null` if there is none.
 */
internal typealias RewardedInterstitialExternalBidder = () -> RenreriaExternalBidder.ExternalBidder?

/**
 * The default implementation of [RewardedInterstitialExternalBidder] that retrieves the external bidder instance.
 *
 * This function provides the external bidder used for managing rewarded interstitial ad bidding operations.
 */
internal val RewardedInterstitialExternalBidderDefaultImpl = { Renreria.externalBidder }

package mobi.renreria.sdk.publisher

/**
 * Typealias for a function that provides the pre-cache size for rewarded interstitial ads.
 *
 * This function returns the number of rewarded interstitial ads to be pre-cached.
 */
internal typealias RewardedInterstitialPreCacheSize = () -> Int

/**
 * The default implementation of [RewardedInterstitialPreCacheSize] that retrieves the pre-cache size from the configuration.
 *
 * This function provides the number of rewarded interstitial ads that should be pre-cached.
 */
internal val RewardedInterstitialPreCacheSizeDefaultImpl = { Renreria.config.preCacheSize }

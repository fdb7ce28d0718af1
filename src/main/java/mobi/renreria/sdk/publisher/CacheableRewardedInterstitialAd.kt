package mobi.renreria.sdk.publisher

import mobi.renreria.sdk.internal.core.ad.baseinterstitial.BaseInterstitialAd
import mobi.renreria.sdk.internal.core.ad.suspendable.SuspendableRewardedInterstitial

/**
 * Basic rewarded interstitial ad implementation
 */
internal class CacheableRewardedInterstitialAd(
    suspendableRewardedInterstitial: SuspendableRewardedInterstitial
) : BaseInterstitialAd, SuspendableRewardedInterstitial by suspendableRewardedInterstitial

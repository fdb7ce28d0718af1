package mobi.renreria.sdk.publisher

import mobi.renreria.sdk.internal.core.ad.baseinterstitial.BaseInterstitialAd
import mobi.renreria.sdk.internal.core.ad.suspendable.SuspendableInterstitial

/**
 * Basic interstitial ad implementation
 */
internal class CacheableInterstitialAd(
    suspendableInterstitial: SuspendableInterstitial
) : BaseInterstitialAd, SuspendableInterstitial by suspendableInterstitial

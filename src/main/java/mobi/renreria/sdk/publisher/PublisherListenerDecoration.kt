/*
 * Turns a possibly null publisher listener into one that can always be called: a non-null receiver
 * comes back unchanged, not wrapped, while null yields an anonymous listener whose every callback
 * does nothing. Each of the three listener types has its own overload, so callers can fire events
 * without null checks.
 */
package mobi.renreria.sdk.publisher

/**
 * On a null receiver each call builds a new no-op object, so two results are never the same
 * instance.
 */
fun BannerListener?.decorate(): BannerListener =
    this ?: object : BannerListener {
        override fun onAdShowSuccess(renreriaAd: RenreriaAd) {}
        override fun onAdShowFailed(renreriaAdError: RenreriaAdError) {}
        override fun onAdClicked(renreriaAd: RenreriaAd) {}
        override fun onAdHidden(renreriaAd: RenreriaAd) {}
        override fun onAdLoadSuccess(renreriaAd: RenreriaAd) {}
        override fun onAdLoadFailed(renreriaAdError: RenreriaAdError) {}
    }

fun InterstitialListener?.decorate(): InterstitialListener =
    this ?: object : InterstitialListener {
        override fun onAdShowSuccess(renreriaAd: RenreriaAd) {}
        override fun onAdShowFailed(renreriaAdError: RenreriaAdError) {}
        override fun onAdClicked(renreriaAd: RenreriaAd) {}
        override fun onAdHidden(renreriaAd: RenreriaAd) {}
        override fun onAdLoadSuccess(renreriaAd: RenreriaAd) {}
        override fun onAdLoadFailed(renreriaAdError: RenreriaAdError) {}
    }

/**
 * The no-op object must also cover the three reward callbacks this listener adds to the base ones.
 */
fun RewardedInterstitialListener?.decorate(): RewardedInterstitialListener =
    this ?: object : RewardedInterstitialListener {
        override fun onUserRewarded(renreriaAd: RenreriaAd) {}
        override fun onRewardedVideoStarted(renreriaAd: RenreriaAd) {}
        override fun onRewardedVideoCompleted(renreriaAd: RenreriaAd) {}
        override fun onAdShowSuccess(renreriaAd: RenreriaAd) {}
        override fun onAdShowFailed(renreriaAdError: RenreriaAdError) {}
        override fun onAdClicked(renreriaAd: RenreriaAd) {}
        override fun onAdHidden(renreriaAd: RenreriaAd) {}
        override fun onAdLoadSuccess(renreriaAd: RenreriaAd) {}
        override fun onAdLoadFailed(renreriaAdError: RenreriaAdError) {}
    }

package mobi.renreria.sdk.publisher

/**
 * Callbacks for receiving notifications about rewarded video events
 */
interface RewardedInterstitialListener : BasePublisherListener {
    /**
     * Reward events are separate from the shared ad callbacks; start and completion are reported
     * on their own.
     */
    fun onUserRewarded(renreriaAd: RenreriaAd)

    fun onRewardedVideoStarted(renreriaAd: RenreriaAd)

    fun onRewardedVideoCompleted(renreriaAd: RenreriaAd)
}

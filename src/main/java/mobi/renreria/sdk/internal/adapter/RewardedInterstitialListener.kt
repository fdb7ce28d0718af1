package mobi.renreria.sdk.internal.adapter

/**
 * Callbacks of a rewarded interstitial adapter. onClick defaults to the Main area for ads with one
 * clickable area; onEligibleForReward tells that the user has earned the reward.
 */
interface RewardedInterstitialListener : AdErrorListener {
    fun onLoad()
    fun onShow()
    /**
     * Kotlin callers may omit the argument; Java callers must pass a ClickType, since interface
     * defaults are not exposed to Java.
     */
    fun onClick(type: ClickType = ClickType.Main)
    fun onImpression()
    fun onEligibleForReward()
    fun onRewardedVideoStarted()
    fun onRewardedVideoCompleted()
    fun onHide()
}

/*
 * Lists the rewarded-interstitial lifecycle events carried on
 * SuspendableRewardedInterstitial.event. Seven are payload-free singletons, while clicks carry a
 * ClickType and failures carry a RenreriaAdError.
 */
package mobi.renreria.sdk.internal.core.ad.suspendable

import mobi.renreria.sdk.internal.adapter.RenreriaAdError
import mobi.renreria.sdk.internal.adapter.ClickType

internal sealed class SuspendableRewardedInterstitialEvent {
    object RewardedInterstitialLoaded : SuspendableRewardedInterstitialEvent()
    object RewardedInterstitialShown : SuspendableRewardedInterstitialEvent()
    object RewardedInterstitialImpressed : SuspendableRewardedInterstitialEvent()
    /**
     * This is the one event with no counterpart in the plain interstitial set; it marks the reward
     * being granted.
     */
    object RewardedInterstitialRewarded : SuspendableRewardedInterstitialEvent()
    object RewardedInterstitialHidden : SuspendableRewardedInterstitialEvent()
    object RewardedInterstitialDismissed : SuspendableRewardedInterstitialEvent()
    object RewardedInterstitialExpired : SuspendableRewardedInterstitialEvent()
    /**
     * Being classes, this and the failure event are matched with is rather than by equality.
     */
    class RewardedInterstitialClicked(val clickType: ClickType) : SuspendableRewardedInterstitialEvent()
    class RewardedInterstitialFailed(val error: RenreriaAdError) : SuspendableRewardedInterstitialEvent()
}

/*
 * Lists the interstitial lifecycle events carried on SuspendableInterstitial.event. Six are
 * payload-free singletons, while clicks carry a ClickType and failures carry a RenreriaAdError.
 */
package mobi.renreria.sdk.internal.core.ad.suspendable

import mobi.renreria.sdk.internal.adapter.RenreriaAdError
import mobi.renreria.sdk.internal.adapter.ClickType

internal sealed class SuspendableInterstitialEvent {
    object InterstitialLoaded : SuspendableInterstitialEvent()
    object InterstitialShown : SuspendableInterstitialEvent()
    object InterstitialImpressed : SuspendableInterstitialEvent()
    object InterstitialHidden : SuspendableInterstitialEvent()
    object InterstitialDismissed : SuspendableInterstitialEvent()
    object InterstitialExpired : SuspendableInterstitialEvent()
    /**
     * Being a class rather than an object, it is matched with is, and each click is a separate
     * instance.
     */
    class InterstitialClicked(val clickType: ClickType) : SuspendableInterstitialEvent()
    class InterstitialFailed(val error: RenreriaAdError) : SuspendableInterstitialEvent()
}

/*
 * Defines the closed set of banner lifecycle events; only a failure carries data (its error),
 * while the other four are payload-free singletons.
 */
package mobi.renreria.sdk.internal.core.ad.suspendable

import mobi.renreria.sdk.internal.adapter.RenreriaAdError

internal sealed class SuspendableBannerEvent {
    object BannerLoaded : SuspendableBannerEvent()
    object BannerShown : SuspendableBannerEvent()
    object BannerImpressed : SuspendableBannerEvent()
    object BannerClicked : SuspendableBannerEvent()
    class BannerFailed(val error: RenreriaAdError) : SuspendableBannerEvent()
}

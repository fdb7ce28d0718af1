package mobi.renreria.sdk.internal

import kotlin.jvm.internal.Ref
import mobi.renreria.sdk.internal.core.ad.suspendable.SuspendableBanner

internal class LoadOrDestroyBanner(
    private val banner: Ref.ObjectRef<SuspendableBanner>,
) {
    /**
     * Returns whatever load reports for the banner currently held in the shared reference.
     */
    suspend operator fun invoke(): Boolean =
        banner.element.load()
}

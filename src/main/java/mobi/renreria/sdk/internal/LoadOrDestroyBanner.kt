package mobi.renreria.sdk.internal

import kotlin.jvm.internal.Ref
import mobi.renreria.sdk.internal.core.ad.suspendable.SuspendableBanner

internal class LoadOrDestroyBanner(
    private val banner: Ref.ObjectRef<SuspendableBanner>,
) {
    /**
     * Returns whatever load reports for the banner currently held in the shared reference,
     * destroying that banner when the load fails.
     */
    suspend operator fun invoke(): Boolean {
        val current = banner.element
        val loaded = current.load()
        if (!loaded) current.destroy()
        return loaded
    }
}

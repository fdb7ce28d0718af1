/*
 * Function object that picks a companion ad from a list by delegating to the loader's
 * selectCompanionFor with the screen data fixed at construction; it may yield null.
 */
package mobi.renreria.sdk.internal.vast

import mobi.renreria.sdk.internal.common.service.ScreenData
import mobi.renreria.sdk.internal.vast.AdLoadResult
import mobi.renreria.sdk.internal.vast.model.Companion

private class CompanionSelector(
    private val impl: VastAdLoaderImpl,
    private val screenData: ScreenData?,
) : (List<Companion>) -> AdLoadResult.CompanionAd? {
    override fun invoke(companions: List<Companion>) =
        impl.selectCompanionFor(companions, screenData)
}

/*
 * Starts loading a top-level VAST document. It computes the target linear file size and reads the
 * screen data, then runs tryLoadRenderAd with null wrapper parameters.
 */
package mobi.renreria.sdk.internal.vast

import mobi.renreria.sdk.internal.common.service.ScreenData
import mobi.renreria.sdk.internal.vast.AdLoadResult
import mobi.renreria.sdk.internal.vast.model.Vast

internal suspend fun VastAdLoaderImpl.loadRenderedAd(vast: Vast): AdLoadResult.VastAd? {
    val targetSizeMb = calculateTargetLinearFileSizeInMegabytes()
    val screenData: ScreenData = screenService()
    return tryLoadRenderAd(vast = vast,
                           wrapperParams = null,
                           targetSizeMb = targetSizeMb,
                           screenData = screenData)
}

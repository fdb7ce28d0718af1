/*
 * Defines the contract for a controller that loads a VAST ad, reports its events and full-screen
 * state, and can be closed, destroyed, saved and restored.
 */
package mobi.renreria.sdk.internal.vast.render.ad

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import mobi.renreria.sdk.internal.common.Destroyable
import mobi.renreria.sdk.internal.common.Restorable
import mobi.renreria.sdk.internal.vast.AdLoadResult

internal interface AdController : Destroyable, Restorable<AdLoadResult.AdRestoreState> {
    public val event: Flow<AdControllerEvent>

    public fun fullScreenFlow(): StateFlow<Boolean>

    public suspend fun load(ad: AdLoadResult.VastAd): Boolean

    public fun close()
}

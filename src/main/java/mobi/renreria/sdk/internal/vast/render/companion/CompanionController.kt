/*
 * Contract for a companion controller: a suspending call attaches a companion ad and reports
 * success, hide hides it, events arrive as a flow, and state is saved or restored as
 * CompanionState.
 */
package mobi.renreria.sdk.internal.vast.render.companion

import kotlinx.coroutines.flow.Flow
import mobi.renreria.sdk.internal.common.Destroyable
import mobi.renreria.sdk.internal.common.Restorable
import mobi.renreria.sdk.internal.vast.AdLoadResult.CompanionAd

internal interface CompanionController : Destroyable, Restorable<CompanionState> {

    val event: Flow<CompanionControllerEvent>

    fun hide()

    suspend fun attachCompanion(companion: CompanionAd): Boolean
}

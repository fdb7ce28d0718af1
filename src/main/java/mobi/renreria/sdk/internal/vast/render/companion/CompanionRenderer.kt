/*
 * Extends LinearPresenter with a companion view contract: render a resource at a given dp size and
 * report success, switch the replay and dismiss buttons on or off, report events as a flow, and be
 * destroyed.
 */
package mobi.renreria.sdk.internal.vast.render.companion

import kotlinx.coroutines.flow.Flow
import mobi.renreria.sdk.internal.common.Destroyable
import mobi.renreria.sdk.internal.vast.linear.LinearPresenter
import mobi.renreria.sdk.internal.vast.model.ResourceContent

internal interface CompanionRenderer : LinearPresenter, Destroyable {

    val event: Flow<CompanionRendererEvent>

    suspend fun renderCompanion(resource: ResourceContent, companionWidthDp: Int, companionHeightDp: Int): Boolean

    fun setReplayVisible(canReplay: Boolean)

    fun setDismissVisible(canDismiss: Boolean)
}

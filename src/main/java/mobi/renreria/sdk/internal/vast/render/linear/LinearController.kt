package mobi.renreria.sdk.internal.vast.render.linear

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import mobi.renreria.sdk.internal.common.Destroyable
import mobi.renreria.sdk.internal.common.Restorable
import mobi.renreria.sdk.internal.vast.linear.Linear

/**
 * Drives playback of one Linear and reports results through event.
 */
internal interface LinearController : Destroyable, Restorable<LinearRendererState> {

    /**
     * Returns whether the Linear could be loaded.
     */
    suspend fun load(linear: Linear): Boolean

    val event: Flow<LinearControllerEvent>

    val isPlaying: StateFlow<Boolean>

    /**
     * Pauses the linear creative and takes it off screen, e.g. for the companion end card.
     */
    fun hide()
}

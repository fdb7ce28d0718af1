package mobi.renreria.sdk.internal.vast.render.linear

import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import mobi.renreria.sdk.internal.common.Destroyable
import mobi.renreria.sdk.internal.vast.linear.LinearPresenter
import mobi.renreria.sdk.internal.vast.model.ResourceContent

/**
 * Plays a creative file and reports user actions through event.
 */
internal interface LinearRenderer : LinearPresenter, Destroyable {

    /**
     * Returns whether the file could be loaded for playback.
     */
    suspend fun loadCreative(file: File): Boolean

    /**
     * Returns whether the icon could be shown at the given size in dp.
     */
    suspend fun showIcon(resource: ResourceContent, iconWidthDp: Int, iconHeightDp: Int): Boolean

    /**
     * Starts or continues playback of the loaded file.
     */
    suspend fun resume(): Boolean

    suspend fun pause(): Boolean

    fun hideIconView()

    val event: Flow<LinearRendererEvent>

    val durationMillis: Int

    fun playingState(): StateFlow<Boolean>

    suspend fun seekTo(positionMillis: Int): Boolean

    val positionMillis: Int

    /**
     * Shows the icon view; called once the icon's offset is reached.
     */
    fun showIconView(): Boolean

    fun setReplayable(canReplay: Boolean)

    fun setSkippable(canSkip: Boolean)

    fun setDismissable(canDismiss: Boolean)

    fun setMuted(mute: Boolean)

    fun setMuteAllowed(canMute: Boolean)
}

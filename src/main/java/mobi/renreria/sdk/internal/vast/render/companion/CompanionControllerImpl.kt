/*
 * Drives a companion ad view. It renders and shows a companion, fires its creative-view and click
 * tracking, and turns renderer events into controller events on a shared flow. A main-thread scope
 * started in the constructor listens to the renderer until destroy cancels it. The current
 * companion, its tracking session and the shown flag are kept together, so saveState and
 * restoreState can rebuild the same view.
 */
package mobi.renreria.sdk.internal.vast.render.companion

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import mobi.renreria.sdk.internal.common.ExternalLinkHandler
import mobi.renreria.sdk.internal.vast.AdLoadResult

internal class CompanionControllerImpl(
    private val renderer: CompanionRenderer,
    private val externalLinkHandler: ExternalLinkHandler
) : CompanionController {
    /**
     * Runs the renderer listener and every emitted event on the main thread. destroy cancels this
     * scope.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    private var currentCompanion: AdLoadResult.CompanionAd? = null
    private var session: CompanionTrackingController? = null

    private var isShown = false

    /**
     * Has no replay, so any event emitted while nobody is collecting is lost.
     */
    private val eventSharedFlow = MutableSharedFlow<CompanionControllerEvent>()
    override val event: Flow<CompanionControllerEvent> = eventSharedFlow

    init {
        renderer.setDismissVisible(true)
        renderer.setReplayVisible(true)
        scope.launch {
            renderer.event.collect {
                when (it) {
                    CompanionRendererEvent.ClickThrough -> {
                        // Ignores a click completely, with no tracking and no event, unless the
                        // current companion has a click-through URL. Click tracking is flushed
                        // before the link is opened.
                        currentCompanion?.clickThrough?.let { clickThrough ->
                            session?.flushClickTracking()
                            externalLinkHandler.invoke(clickThrough)
                            launchEvent(CompanionControllerEvent.ClickThrough)
                        }
                    }

                    CompanionRendererEvent.DismissClick -> launchEvent(CompanionControllerEvent.Dismiss)
                    CompanionRendererEvent.Error -> launchEvent(CompanionControllerEvent.Error)
                    CompanionRendererEvent.ReplayClick -> launchEvent(CompanionControllerEvent.WantReplay)
                }
            }
        }
    }

    override fun destroy() {
        scope.cancel()
        renderer.destroy()
    }

    override suspend fun saveState(): CompanionState? {
        // Saves nothing until a companion has been attached or restored.
        val companion = currentCompanion ?: return null
        val trackingState = session?.saveState()
        // Puts the session's tracking lists into the companion copy, or empty lists when there is
        // no session state, so a restore builds its new session from them.
        val companionWithState = companion.copy(
            clickTracking = trackingState?.clickTracking ?: listOf(),
            creativeViewTracking = trackingState?.creativeViewTracking ?: listOf()
        )
        return CompanionState(companionWithState, isShown)
    }

    /**
     * Runs each emit in its own coroutine, so the renderer listener never waits on collectors of
     * the shared flow.
     */
    private fun launchEvent(event: CompanionControllerEvent) = scope.launch {
        eventSharedFlow.emit(event)
    }

    override suspend fun attachCompanion(companion: AdLoadResult.CompanionAd): Boolean {
        // Compares companions by structural equality. For the same ad it only shows the view again
        // and flushes creative-view tracking, without a new session or a new render.
        if (currentCompanion == companion) {
            renderer.show()
            session?.flushCreativeViewTracking()
            isShown = true
            return true
        }
        currentCompanion = companion
        session =
            CompanionTrackingController(companion.clickTracking, companion.creativeViewTracking)
        val rendered = renderer.renderCompanion(companion.resource, companion.width, companion.height)
        // On a failed render the companion and session stay set, but nothing is shown and isShown
        // is left unchanged.
        if (rendered) {
            renderer.show()
            session?.flushCreativeViewTracking()
            isShown = true
        }
        return rendered
    }

    override fun hide() {
        this.isShown = false
        renderer.hide()
    }

    override suspend fun restoreState(state: CompanionState) {
        val companion = state.companion
        // A companion that was visible goes through attachCompanion to be shown again. Otherwise
        // it is rendered but left hidden, the render result is ignored and isShown is not changed.
        if (state.isShown) {
            attachCompanion(companion)
        } else {
            currentCompanion = companion
            session = CompanionTrackingController(
                companion.clickTracking,
                companion.creativeViewTracking
            )
            renderer.renderCompanion(companion.resource, companion.width, companion.height)
        }
    }
}

package mobi.renreria.sdk.internal.vast.render.ad

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import mobi.renreria.sdk.internal.vast.AdLoadResult
import mobi.renreria.sdk.internal.vast.model.VastError
import mobi.renreria.sdk.internal.vast.render.companion.CompanionController
import mobi.renreria.sdk.internal.vast.render.companion.CompanionControllerEvent
import mobi.renreria.sdk.internal.vast.render.linear.LinearController
import mobi.renreria.sdk.internal.vast.render.linear.LinearControllerEvent

/**
 * Plays the linear creative, then shows the companion end card when there is one, and maps both
 * controllers' events to ad events. Impression, close and error URLs of the whole ad go through
 * an AdRenderer.
 */
internal class AdControllerImpl(
    private val linearController: LinearController,
    private val companionController: CompanionController,
) : AdController {

    /**
     * Collectors and emitted events run on the main thread. Once destroy() cancels this scope, no
     * more events are mapped or emitted.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * There is no replay or buffer. An event emitted while nothing collects is dropped, and emit
     * waits until every collector has taken it.
     */
    private val eventFlow = MutableSharedFlow<AdControllerEvent>()
    override val event: Flow<AdControllerEvent> = eventFlow

    /**
     * True once the linear creative has ended (completed or skipped), so the ad may be closed.
     */
    private val fullScreen = MutableStateFlow(false)

    private var ad: AdLoadResult.VastAd? = null
    private var adRenderer: AdRenderer? = null

    init {
        scope.launch {
            linearController.event.collect { event ->
                when (event) {
                    LinearControllerEvent.Complete -> {
                        launchEvent(AdControllerEvent.Complete)
                        onLinearEnded()
                    }
                    LinearControllerEvent.Skip -> {
                        launchEvent(AdControllerEvent.Skip)
                        onLinearEnded()
                    }
                    LinearControllerEvent.ClickThrough -> launchEvent(AdControllerEvent.ClickThrough)
                    LinearControllerEvent.Dismiss -> launchEvent(AdControllerEvent.Dismiss)
                    LinearControllerEvent.Error -> {
                        // Error URLs from the linear carry the media-file display code. Companion
                        // errors below send CompanionError instead.
                        adRenderer?.sendErrors(VastError.MediaFileDisplayError)
                        launchEvent(AdControllerEvent.Error)
                    }
                }
            }
        }
        scope.launch {
            companionController.event.collect { event ->
                when (event) {
                    // A replay reloads the linear kept in ad, which after restoreState is the
                    // saved one.
                    CompanionControllerEvent.WantReplay -> replay()
                    CompanionControllerEvent.ClickThrough -> launchEvent(AdControllerEvent.ClickThrough)
                    // A Dismiss from the companion goes through close(), so the close URLs are
                    // sent just as for Back.
                    CompanionControllerEvent.Dismiss -> close()
                    CompanionControllerEvent.Error -> {
                        adRenderer?.sendErrors(VastError.CompanionError)
                        launchEvent(AdControllerEvent.Error)
                    }
                }
            }
        }
    }

    override fun fullScreenFlow(): StateFlow<Boolean> = fullScreen

    /**
     * Starts the linear creative; false, with an Error event, when it cannot be loaded.
     */
    override suspend fun load(ad: AdLoadResult.VastAd): Boolean {
        // Each load gets a new renderer, so URLs of an earlier ad are no longer sent.
        this.ad = ad
        val renderer = AdRenderer(ad.impressions, ad.closeUrls, ad.errorUrls)
        adRenderer = renderer
        // This is reset so a new ad cannot be closed before its linear ends.
        fullScreen.value = false
        // On failure no impression is sent or reported.
        if (!linearController.load(ad.linear)) {
            renderer.sendErrors(VastError.MediaFileDisplayError)
            launchEvent(AdControllerEvent.Error)
            return false
        }
        // An Impression event is raised only when sendImpressions() returns true.
        if (renderer.sendImpressions()) {
            launchEvent(AdControllerEvent.Impression)
        }
        return true
    }

    /**
     * Closes the ad from outside the creatives, e.g. by Back: the close URLs are sent and a Dismiss
     * event follows.
     */
    override fun close() {
        adRenderer?.sendCloseUrls()
        launchEvent(AdControllerEvent.Dismiss)
    }

    /**
     * This is null until load or restoreState has set both the ad and its renderer.
     */
    override suspend fun saveState(): AdLoadResult.AdRestoreState? {
        val ad = ad ?: return null
        val renderer = adRenderer ?: return null
        return AdLoadResult.AdRestoreState(
            ad,
            linearController.saveState(),
            companionController.saveState(),
            renderer.saveState(),
        )
    }

    /**
     * The ad keeps the saved linear, so a replay after restoring continues its tracking state.
     */
    override suspend fun restoreState(state: AdLoadResult.AdRestoreState) {
        val linearState = state.linearState
        // The saved linear wins when present; otherwise the ad's own linear is kept.
        ad = state.ad.copy(linear = linearState?.linear ?: state.ad.linear)
        // The renderer is rebuilt from the URL lists taken by renderer.saveState().
        adRenderer = AdRenderer(
            state.trackingUrls.impressions,
            state.trackingUrls.closeUrls,
            state.trackingUrls.errorUrls,
        )
        linearState?.let { linearController.restoreState(it) }
        state.companionState?.let { companionController.restoreState(it) }
        // A restored ad counts as closable only when its companion was on screen.
        fullScreen.value = state.companionState?.isShown == true
    }

    override fun destroy() {
        // The scope is cancelled first, so events raised while the controllers are destroyed are
        // not mapped.
        scope.cancel()
        linearController.destroy()
        companionController.destroy()
    }

    /**
     * Shows the companion in place of the linear creative when the ad has one that renders.
     */
    private suspend fun onLinearEnded() {
        // This is set before the companion check, so the ad becomes closable even with no
        // companion or one that fails to attach.
        fullScreen.value = true
        val companion = ad?.companion ?: return
        // When attaching fails, the linear stays visible.
        if (companionController.attachCompanion(companion)) {
            linearController.hide()
        }
    }

    private suspend fun replay() {
        val ad = ad ?: return
        companionController.hide()
        // The ad is not closable again until the replayed linear ends.
        fullScreen.value = false
        linearController.load(ad.linear)
    }

    /**
     * Emitting from a new coroutine lets non-suspending callers such as close() raise events
     * without waiting for collectors.
     */
    private fun launchEvent(event: AdControllerEvent) = scope.launch {
        eventFlow.emit(event)
    }
}

/*
 * Runs a linear video ad through a LinearRenderer. It turns the renderer's UI events into tracker
 * calls, opened links and controller events. While playing, it polls the position every 500 ms to
 * report progress and to update the skip, mute, replay, dismiss and icon-view controls. load sets
 * up the tracker and the click tracking that the event handlers and onProgress read. saveState and
 * restoreState carry the linear, its tracking, the position and the playing flag across
 * recreation. destroy ends the coroutine scope, which stops the event collection and polling.
 */
package mobi.renreria.sdk.internal.vast.render.linear

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import mobi.renreria.sdk.internal.common.ExternalLinkHandler
import mobi.renreria.sdk.internal.vast.linear.Linear
import mobi.renreria.sdk.internal.vast.model.Offset

internal class LinearControllerImpl(
    private val renderer: LinearRenderer,
    private val externalLinkHandler: ExternalLinkHandler
) : LinearController {

    /**
     * Muted state is kept here and pushed to the renderer, so a mute click flips it and reports
     * mute or unmute from the new value.
     */
    private var muted = false
    /**
     * Set by a skip click or by restoring a state saved at the end. While set, progress is not
     * reported and ReachedEnd emits no Complete. ReachedEnd clears it again.
     */
    private var skipRequested = false

    private var linear: Linear? = null
    private var tracker: LinearTracker? = null
    private var clickTracking: ClickTrackingController? = null

    private var progressJob: Job? = null
    /**
     * Playback position in ms at which the icon view was last shown and flushed; null until the
     * icon offset is reached in the current play-through, and reset at the end.
     */
    private var viewFlushPosition: Int? = null
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Created with no replay or buffer, so an event emitted while nothing collects event is lost.
     */
    private val eventFlow = MutableSharedFlow<LinearControllerEvent>()
    override val event: Flow<LinearControllerEvent> = eventFlow

    private val playing = MutableStateFlow(false)

    override val isPlaying: StateFlow<Boolean> = playing

    /**
     * Starts with every control disabled and the view hidden; onProgress and load enable them
     * later.
     */
    init {
        renderer.setDismissable(false)
        renderer.setMuteAllowed(false)
        renderer.setReplayable(false)
        renderer.setSkippable(false)
        renderer.setMuted(muted)
        renderer.hideIconView()
        renderer.hide()

        // Collection lasts as long as the scope and ends when destroy cancels it.
        scope.launch {
            renderer.event.collect { event ->
                when (event) {
                    LinearRendererEvent.Pause -> {
                        tracker?.flushPause(renderer.positionMillis, networkUrl)
                        // Stopping the polling job means no progress is reported and no controls
                        // change while paused.
                        progressJob?.cancel()
                    }

                    LinearRendererEvent.Resume -> {
                        tracker?.flushResume(renderer.positionMillis, networkUrl)
                        resumeProgressHandling()
                    }

                    LinearRendererEvent.SkipClick -> {
                        skipRequested = true
                        tracker?.flushSkip(renderer.positionMillis, networkUrl)
                        // Seeking to the duration makes the renderer reach its end; skipRequested
                        // keeps that end from counting as a Complete.
                        renderer.seekTo(renderer.durationMillis)
                        emitEvent(LinearControllerEvent.Skip)
                    }

                    LinearRendererEvent.MuteClick -> {
                        muted = muted.not()
                        tracker?.let {
                            if (muted) {
                                it.flushMute(renderer.positionMillis, networkUrl)
                            } else {
                                it.flushUnmute(renderer.positionMillis, networkUrl)
                            }
                        }
                        renderer.setMuted(muted)
                    }

                    LinearRendererEvent.ReplayClick -> {
                        replay()
                    }

                    LinearRendererEvent.DismissClick -> {
                        tracker?.flushClose()
                        emitEvent(LinearControllerEvent.Dismiss)
                    }

                    LinearRendererEvent.ReachedEnd -> {
                        // A final tick at the exact end applies the finished controls and icon
                        // reset even if the last polling tick fell short of the duration.
                        onProgress(renderer.positionMillis, renderer.durationMillis)
                        if (skipRequested.not()) {
                            emitEvent(LinearControllerEvent.Complete)
                        }
                        // Cleared so that a replay after a skip can report progress and complete
                        // normally.
                        skipRequested = false
                    }

                    LinearRendererEvent.ClickThrough -> {
                        // Ignored when nothing is loaded or the linear has no click-through URL.
                        linear?.let { linear ->
                            linear.clickThroughUrl?.let {
                                tracker?.flushClick(renderer.positionMillis, networkUrl)
                                externalLinkHandler.invoke(it)
                                emitEvent(LinearControllerEvent.ClickThrough)
                            }
                        }
                    }

                    LinearRendererEvent.IconClick -> {
                        linear?.let { linear ->
                            linear.icon?.clickThrough?.let { clickThrough ->
                                clickTracking?.flushClick(renderer.positionMillis, networkUrl)
                                externalLinkHandler.invoke(clickThrough)
                            }
                        }
                    }

                    LinearRendererEvent.Error -> {
                        emitEvent(LinearControllerEvent.Error)
                    }

                    else -> {
                        // Do nothing
                    }
                }
            }
        }
    }

    override fun destroy() {
        scope.cancel()
        renderer.destroy()
    }

    /**
     * Returns null before the first load or restore. The saved tracking comes from the tracker's
     * own state when there is a tracker, and otherwise from the original linear. If the icon
     * exists but the click tracking gives no saved state, the saved linear has no icon.
     */
    override suspend fun saveState(): LinearRendererState? {
        val linear = linear ?: return null
        val tracking = tracker?.saveState() ?: linear.tracking
        val savedIcon = linear.icon?.let { icon ->
            clickTracking?.saveState()?.let { saved ->
                icon.copy(
                    clickTrackings = saved.clickUrls,
                    viewTrackings = saved.viewUrls
                )
            }
        }
        return LinearRendererState(
            linear.copy(
                tracking = tracking,
                icon = savedIcon
            ),
            renderer.positionMillis,
            isPlaying.value
        )
    }

    override suspend fun restoreState(state: LinearRendererState) {
        // A state saved while not displaying only rebuilds the trackers and loads the creative and
        // icon. It neither shows nor resumes the renderer, and it leaves the playing flag
        // unchanged.
        if (state.isDisplaying.not()) {
            val linear = state.linear

            this@LinearControllerImpl.linear = linear
            tracker = LinearTracker.create(linear.tracking)

            val restoredIcon = linear.icon
            clickTracking = ClickTrackingController(
                restoredIcon?.clickTrackings,
                restoredIcon?.viewTrackings
            )

            renderer.loadCreative(linear.localMediaResource)
            linear.icon?.let { icon ->
                renderer.showIcon(
                    icon.resourceContent,
                    icon.widthDp,
                    icon.heightDp
                )
            }
            return
        }


        // Restoring a state that was displaying goes through load and then seeks, so playback
        // resumes at the saved position. A state saved at the end has had its end (or skip)
        // reported, so reaching the end again is handled as after a skip, with no second Complete.
        load(state.linear)
        if (state.positionMillis >= renderer.durationMillis) skipRequested = true
        renderer.seekTo(state.positionMillis)
    }

    /**
     * Reports a rewind at the current position, then plays from the start. Always returns true, so
     * load reports success for an identical linear.
     */
    private suspend fun replay(): Boolean {
        tracker?.flushRewind(renderer.positionMillis, networkUrl)
        renderer.seekTo(0)
        renderer.show()
        renderer.resume()
        return true
    }

    private suspend fun resumeProgressHandling() {
        // Cancelling first keeps a single polling loop when Resume arrives repeatedly; the first
        // tick comes 500 ms after resuming.
        progressJob?.cancel()
        progressJob = scope.launch {
            delay(500)

            // Runs until the job is cancelled by Pause, by the next resume or by destroy.
            while (true) {
                onProgress(renderer.positionMillis, renderer.durationMillis)
                delay(500)
            }
        }
    }

    /**
     * Emitting in its own coroutine keeps the event handlers from suspending while collectors
     * process the event.
     */
    private fun emitEvent(event: LinearControllerEvent) = scope.launch {
        eventFlow.emit(event)
    }

    private val networkUrl: String?
        get() = linear?.networkMediaResource

    /**
     * Marks playing before loading, so the flag is true even when loading the creative fails. A
     * linear equal to the current one is replayed from zero instead of being reloaded, which keeps
     * its tracker state.
     */
    override suspend fun load(linear: Linear): Boolean {
        renderer.pause()
        playing.value = true
        if (linear == this.linear) {
            return replay()
        }

        this.linear = linear

        tracker = LinearTracker.create(linear.tracking)
        clickTracking = ClickTrackingController(
            linear.icon?.clickTrackings,
            linear.icon?.viewTrackings
        )

        // On failure the new linear and trackers stay set but nothing is shown.
        if (renderer.loadCreative(linear.localMediaResource).not()) {
            return false
        }

        linear.icon?.let {
            renderer.showIcon(it.resourceContent, it.widthDp, it.heightDp)
        }
        renderer.show()
        renderer.resume()
        return true
    }

    override fun hide() {
        // pause suspends, so it runs in a launched coroutine; the view is hidden and the flag
        // cleared without waiting for it.
        scope.launch { renderer.pause() }
        playing.value = false
        renderer.hide()
    }

    /**
     * Called from each polling tick and at the end. For example, at 3000 ms of 12000 ms the
     * percent is 25, so a 25 % skip offset makes the ad skippable from that tick.
     */
    private fun onProgress(millis: Int, durationMillis: Int) {
        if (!skipRequested) {
            tracker?.reportProgress(networkUrl, millis, durationMillis)
        }

        val finished = millis >= durationMillis
        val percent = millis.toDouble() / durationMillis * 100

        // Update capabilities based on playback state
        renderer.setMuteAllowed(!finished)
        // At the end, replay and dismiss become available and mute does not.
        renderer.setReplayable(finished)
        renderer.setDismissable(finished)
        if (finished) {
            renderer.setSkippable(false)
        } else {
            // With no skip offset the skippable state is left as set before, which is false from
            // init.
            when (val offset = linear?.skipOffset) {
                is Offset.PercentOffset ->
                    renderer.setSkippable(percent >= offset.percents)

                is Offset.TimeOffset ->
                    renderer.setSkippable(millis >= offset.millis)

                else -> Unit
            }
        }

        // Update icon visibility
        val icon = linear?.icon ?: return

        // Clearing the flush position at the end lets a replay show and flush the icon view again.
        if (finished) {
            viewFlushPosition = null
            renderer.hideIconView()
            return
        }

        val lastViewPosition = viewFlushPosition
        val duration = icon.duration
        // Once the icon view has been flushed, playback past that position plus the icon duration
        // hides the icon view. With a view at 2000 ms and a duration of 5000 ms, this happens from
        // 7000 ms on.
        if (lastViewPosition != null && duration != null && millis >= lastViewPosition + duration) {
            renderer.hideIconView()
            return
        }

        // The icon is already shown and its duration has not run out, or it has no duration.
        if (lastViewPosition != null) {
            return
        }

        // True while the icon offset has not been reached yet, so nothing is flushed. With no
        // offset the view is flushed on the first tick.
        val beforeIconOffset = when (val offset = icon.offset) {
            is Offset.PercentOffset -> !(percent >= offset.percents)
            is Offset.TimeOffset -> millis < offset.millis
            else -> false
        }
        if (beforeIconOffset) {
            return
        }

        // Shown and flushed once per play-through, at the first tick at or past the icon offset.
        renderer.showIconView()
        clickTracking?.flushView(millis, networkUrl)
        viewFlushPosition = millis
    }
}

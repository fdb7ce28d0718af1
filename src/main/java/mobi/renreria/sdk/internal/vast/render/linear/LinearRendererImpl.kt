/*
 * Plays a linear video ad inside a ConstraintLayout: it inflates its layout, attaches a media2
 * MediaPlayer to the VideoView, and turns player callbacks and button clicks into
 * LinearRendererEvent values on one shared flow. That flow also feeds a playing/paused StateFlow
 * and starts or stops a progress-bar poller. Suspend methods wait for the player's futures on the
 * main executor and record the last pause or resume request, so the host lifecycle's ON_RESUME
 * restarts playback only when resume() was the last request and playback has not completed.
 * loadCreative must finish before playback, and destroy cancels the scope and releases the player
 * and icon web view.
 */
package mobi.renreria.sdk.internal.vast.render.linear

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.media.AudioAttributesCompat
import androidx.media2.common.MediaItem
import androidx.media2.common.SessionPlayer
import androidx.media2.common.UriMediaItem
import androidx.media2.player.MediaPlayer
import androidx.media2.player.PlaybackParams
import androidx.media2.widget.VideoView
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import mobi.renreria.sdk.R
import mobi.renreria.sdk.internal.common.BaseWebView
import mobi.renreria.sdk.internal.common.dpToPx
import mobi.renreria.sdk.internal.common.onClick
import mobi.renreria.sdk.internal.vast.linear.createWebView
import mobi.renreria.sdk.internal.vast.linear.loadVastResource
import mobi.renreria.sdk.internal.vast.model.ResourceContent

internal class LinearRendererImpl(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs),
    LinearRenderer {
    /**
     * Null when the context is not a LifecycleOwner; then nothing pauses or resumes the player
     * automatically on host pause or resume.
     */
    private val lifecycle: Lifecycle? =
        (context as? LifecycleOwner)?.lifecycle
    private val player: MediaPlayer
    /**
     * Every launch in this class runs here on the main thread, including event emission and
     * progress updates; destroy cancels it.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    private val dismissButton: AppCompatImageButton
    private val replayButton: AppCompatImageButton
    private val muteButton: AppCompatImageButton
    private val skipButton: AppCompatImageButton
    private val progressBar: ProgressBar
    private val iconView: BaseWebView
    /**
     * No replay: an event emitted while nothing collects is dropped, so late collectors of event
     * never see earlier clicks or state changes.
     */
    private val eventFlow = MutableSharedFlow<LinearRendererEvent>()
    private val events: Flow<LinearRendererEvent> = eventFlow

    override val event: Flow<LinearRendererEvent> = events

    //UI flag to resume on app resume
    private var playbackCommand: PlaybackCommand? = null
    /**
     * Player callbacks and every future listener below run on this executor, so continuations
     * resume on the main thread.
     */
    private val mainExecutor = ContextCompat.getMainExecutor(context)

    private val playerCallback: MediaPlayer.PlayerCallback =
        object : MediaPlayer.PlayerCallback() {
            override fun onError(mp: MediaPlayer, item: MediaItem, what: Int, extra: Int) {
                super.onError(mp, item, what, extra)
                onEvent(LinearRendererEvent.Error)
            }

            // Clearing the command keeps ON_RESUME from restarting a creative that already ended.
            override fun onPlaybackCompleted(player: SessionPlayer) {
                super.onPlaybackCompleted(player)
                onEvent(LinearRendererEvent.ReachedEnd)
                playbackCommand = null
            }

            override fun onPlayerStateChanged(player: SessionPlayer, playerState: Int) {
                super.onPlayerStateChanged(player, playerState)
                // Only three states produce events; for example PLAYER_STATE_PLAYING gives Resume,
                // while idle or prepared states map to null and emit nothing.
                val event: LinearRendererEvent? = when (playerState) {
                    MediaPlayer.PLAYER_STATE_PAUSED -> {
                        LinearRendererEvent.Pause
                    }
                    MediaPlayer.PLAYER_STATE_PLAYING -> {
                        LinearRendererEvent.Resume
                    }
                    MediaPlayer.PLAYER_STATE_ERROR -> {
                        LinearRendererEvent.Error
                    }
                    else -> null
                }

                if (event != null) onEvent(event)
            }
        }

    /**
     * Starts false and becomes true after a Resume event and false after a Pause event; Error and
     * click events leave it unchanged.
     */
    private val playingState = events
        .filter { it == LinearRendererEvent.Pause || it == LinearRendererEvent.Resume }
        .map { it == LinearRendererEvent.Resume }
        .stateIn(scope, SharingStarted.Eagerly, false)

    private val lifecycleObserver: LifecycleObserver =
        object : LifecycleObserver {

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun pause() {
                // Pauses the player but leaves playbackCommand as it was, so a recorded Resume
                // survives the host pause.
                scope.launch { pausePlayer() }
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun resume() {
                // Restarts only when the last request through resume() was Resume, not after
                // pause() or completion.
                if (playbackCommand == PlaybackCommand.Resume) {
                    scope.launch { startPlayer() }
                }
            }
        }

    init {

        View.inflate(context, R.layout.view_linear_renderer, this)

        lifecycle?.addObserver(lifecycleObserver)

        player = MediaPlayer(context)

        player.setPlaybackParams(
            PlaybackParams.Builder()
                .setAudioFallbackMode(PlaybackParams.AUDIO_FALLBACK_MODE_DEFAULT)
                .setSpeed(1.0f)
                .build()
        )

        player.setAudioAttributes(
            AudioAttributesCompat.Builder()
                .setUsage(AudioAttributesCompat.USAGE_MEDIA)
                .setContentType(AudioAttributesCompat.CONTENT_TYPE_MOVIE)
                .build()
        )
        // Registered before any media is set, so prepare and playback errors reach onEvent.
        player.registerPlayerCallback(mainExecutor, playerCallback)

        // If the layout lacks this view, audio still plays but no video surface is attached.
        findViewById<VideoView>(R.id.videoView)?.setPlayer(player)

        findViewById<FrameLayout>(R.id.videoViewClickZone)
            ?.setOnClickListener { onEvent(LinearRendererEvent.ClickThrough) }

        // The layout must contain each of these ids; a missing one makes construction throw.
        dismissButton = findViewById(R.id.dismissButton)!!
        dismissButton.setOnClickListener { onEvent(LinearRendererEvent.DismissClick) }

        replayButton = findViewById(R.id.replayButton)!!
        replayButton.setOnClickListener { onEvent(LinearRendererEvent.ReplayClick) }

        muteButton = findViewById(R.id.muteButton)!!
        muteButton.setOnClickListener { onEvent(LinearRendererEvent.MuteClick) }

        skipButton = findViewById(R.id.skipButton)!!
        skipButton.setOnClickListener { onEvent(LinearRendererEvent.SkipClick) }

        progressBar = findViewById(R.id.progressBar)!!

        // The progress bar is shown and polled only while the player reports playing, and hidden
        // on pause.
        scope.launch {
            events
                .filter { it == LinearRendererEvent.Pause || it == LinearRendererEvent.Resume }
                .collect { if (it == LinearRendererEvent.Pause) stopProgressUpdate() else startProgressBarUpdate() }
        }

        val iconWebView = createWebView(context)
        iconWebView.onClick { onEvent(LinearRendererEvent.IconClick) }

        // A generated id is required before ConstraintSet can place the view.
        iconWebView.id = ViewCompat.generateViewId()
        val indicatorMarginDp = 6
        addView(iconWebView)
        // Starts hidden. showIconView makes it visible and hideIconView hides it again.
        iconWebView.visibility = View.GONE

        // Cloning copies the inflated constraints first, so only the icon's anchors change: its
        // end aligns with the progress bar's end and its bottom sits above the bar's top, each
        // with a 6 dp margin.
        val cs = ConstraintSet()
        cs.clone(this)

        val indicatorMarginPx = context.dpToPx(indicatorMarginDp)

        cs.connect(
            iconWebView.id,
            ConstraintSet.END,
            progressBar.id,
            ConstraintSet.END,
            indicatorMarginPx
        )

        cs.connect(
            iconWebView.id,
            ConstraintSet.BOTTOM,
            progressBar.id,
            ConstraintSet.TOP,
            indicatorMarginPx
        )

        cs.applyTo(this)

        iconView = iconWebView
    }

    private var progressJob: Job? = null
    /**
     * Cancels any running poller first so at most one job updates the bar. After a 500 ms wait it
     * sets percent every 500 ms, e.g. position 7500 and duration 30000 give 7500 / 30000 * 100 =
     * 25.
     */
    private fun startProgressBarUpdate() {
        stopProgressUpdate()
        progressBar.visibility = View.VISIBLE
        progressJob = scope.launch {
            delay(500)
            while (true) {
                val dur = durationMillis.toDouble()
                val pos = positionMillis.toDouble()
                val progress = pos / dur * 100
                progressBar.progress = progress.toInt()
                delay(500)
            }
        }
    }

    private fun stopProgressUpdate() {
        progressJob?.cancel()
        // Hiding here means the bar disappears whenever playback pauses.
        progressBar.visibility = View.GONE
    }

    /**
     * Cancelling the scope first stops the poller and pending emissions before the player is
     * closed; the renderer is not usable afterwards.
     */
    override fun destroy() {
        scope.cancel()
        lifecycle?.removeObserver(lifecycleObserver)
        player.unregisterPlayerCallback(playerCallback)
        player.close()
        iconView.destroy()
    }

    override val durationMillis: Int
        get() = player.duration.toInt()

    override val positionMillis: Int
        get() = player.currentPosition.toInt()

    override fun show() {
        visibility = View.VISIBLE
    }

    /**
     * Launching lets non-suspending callers such as click listeners and player callbacks emit
     * without suspending.
     */
    private fun onEvent(event: LinearRendererEvent) =
        scope.launch { eventFlow.emit(event) }

    private enum class PlaybackCommand {
        Resume,
        Pause
    }

    override fun playingState(): StateFlow<Boolean> = playingState

    override fun setSkippable(canSkip: Boolean) {
        skipButton.isVisible = canSkip
    }

    override fun setDismissable(canDismiss: Boolean) {
        dismissButton.isVisible = canDismiss
    }

    override fun hideIconView() {
        iconView.isVisible = false
    }

    override suspend fun pause(): Boolean {
        // True is returned as soon as the pause future completes, whatever its result code; the
        // command is recorded after the player has paused.
        val result = pausePlayer()
        playbackCommand = PlaybackCommand.Pause
        return result
    }

    override suspend fun resume(): Boolean {
        // Mirrors pause(): records Resume so a later host ON_RESUME restarts playback.
        val result = startPlayer()
        playbackCommand = PlaybackCommand.Resume
        return result
    }

    override suspend fun seekTo(positionMillis: Int): Boolean = suspendCoroutine { conti ->
        player.seekTo(positionMillis.toLong(), MediaPlayer.SEEK_CLOSEST).addListener(
            { conti.resume(true) },
            mainExecutor
        )
    }

    override fun setMuted(mute: Boolean) {
        // The icon and volume change together; muting sets volume to 0 and unmuting restores full
        // volume 1.
        muteButton.setImageResource(if (mute) R.drawable.baseline_volume_off_white_24 else R.drawable.baseline_volume_up_white_24)
        player.setPlayerVolume(if (mute) 0f else 1f)
    }

    override fun setMuteAllowed(canMute: Boolean) {
        muteButton.isVisible = canMute
    }

    override fun hide() {
        isVisible = false
    }

    /**
     * Returns after prepare completes, with true only when prepare succeeded. The file is played
     * through a file Uri.
     */
    override suspend fun loadCreative(file: File): Boolean = suspendCoroutine { conti ->
        val uri: Uri = Uri.fromFile(file)
        player.setMediaItem(UriMediaItem.Builder(uri).build())
        // The listener runs only after the prepare future completes, so get() returns without
        // blocking.
        val future = player.prepare()
        future.addListener(
            { conti.resume(future.get().resultCode == SessionPlayer.PlayerResult.RESULT_SUCCESS) },
            mainExecutor
        )
    }

    private suspend fun pausePlayer(): Boolean = suspendCoroutine { conti ->
        player.pause().addListener({ conti.resume(true) }, mainExecutor)
    }

    private suspend fun startPlayer(): Boolean = suspendCoroutine { conti ->
        player.play().addListener({ conti.resume(true) }, mainExecutor)
    }

    /**
     * Only changes visibility and always returns true; content comes from showIcon.
     */
    override fun showIconView(): Boolean {
        iconView.isVisible = true
        return true
    }

    override fun setReplayable(canReplay: Boolean) {
        replayButton.isVisible = canReplay
    }

    override suspend fun showIcon(content: ResourceContent, iconWidthDp: Int, iconHeightDp: Int): Boolean  {
        // Re-clones the current layout so the anchors set at construction stay, then fixes the
        // icon's size in pixels, e.g. 40 dp on a density-2 screen becomes 80 px.
        val cs = ConstraintSet()
        cs.clone(this)
        val widthPx = context.dpToPx(iconWidthDp)
        val heightPx = context.dpToPx(iconHeightDp)
        cs.constrainWidth(iconView.id, widthPx)
        cs.constrainHeight(iconView.id, heightPx)
        cs.applyTo(this)

        // Loading does not make the icon visible; showIconView must still be called.
        iconView.loadVastResource(content, widthPx, heightPx)
        return true
    }
}

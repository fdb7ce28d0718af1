/*
 * Shows a VAST ad in a full-screen activity and passes the ad controller's events back to the code
 * that requested it. showAd runs on the main dispatcher. It starts a collector on the shared event
 * flow and then starts this activity with the ad as an intent extra. onCreate wires the renderers
 * into controllers, records itself in a weak static reference, and either restores saved state or
 * loads the ad. An Error or Dismiss event ends the caller's collection and closes the activity,
 * and state is saved synchronously into the instance bundle.
 */
package mobi.renreria.sdk.internal.vast

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import mobi.renreria.sdk.R
import mobi.renreria.sdk.internal.common.ExternalLinkHandlerImpl
import mobi.renreria.sdk.internal.vast.AdLoadResult.AdRestoreState
import mobi.renreria.sdk.internal.vast.AdLoadResult.VastAd
import mobi.renreria.sdk.internal.vast.render.ad.AdController
import mobi.renreria.sdk.internal.vast.render.ad.AdControllerEvent
import mobi.renreria.sdk.internal.vast.render.ad.AdControllerImpl
import mobi.renreria.sdk.internal.vast.render.companion.CompanionControllerImpl
import mobi.renreria.sdk.internal.vast.render.companion.CompanionRendererImpl
import mobi.renreria.sdk.internal.vast.render.linear.LinearControllerImpl
import mobi.renreria.sdk.internal.vast.render.linear.LinearRendererImpl

@Suppress("DEPRECATION")
internal class VastActivity : AppCompatActivity() {
    companion object {
        /**
         * The flow has no replay or buffer, so an event emitted while no showAd call is collecting
         * is dropped. When a collector exists, emit suspends until it has taken the event.
         */
        private val eventFlow = MutableSharedFlow<AdControllerEvent>()

        /**
         * The reference is weak so a destroyed activity is not kept alive. showAd reads it through
         * the getter below to finish whichever instance is current, which is null before onCreate
         * or after onDestroy.
         */
        private var instance = WeakReference<VastActivity>(null)
        private val activity: VastActivity?
            get() = instance.get()

        private fun isErrorOrDismiss(event: AdControllerEvent) = event == AdControllerEvent.Error || event == AdControllerEvent.Dismiss

        /**
         * withContext waits for both child coroutines, so showAd returns only once the collector
         * stops on a terminal event or the caller is cancelled.
         */
        suspend fun showAd(ad: VastAd, activity: Activity, onAdEvent: (AdControllerEvent) -> Unit) {
            withContext(Dispatchers.Main) {
                // Forwards events until the ad errors or is dismissed, then closes the activity.
                launch {
                    try {
                        eventFlow
                            .onEach { onAdEvent(it) }
                            .firstOrNull(::isErrorOrDismiss)
                    } finally {
                        // This also runs on cancellation, so cancelling the caller's coroutine
                        // closes the ad screen.
                        VastActivity.activity?.finish()
                    }
                }
                launch {
                    activity.startActivity(
                        Intent(activity, VastActivity::class.java)
                            .putExtra("original", ad)
                    )
                }
            }
        }
    }

    /**
     * Cancelled in onDestroy, which stops every collector launched in onCreate.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    private lateinit var adController: AdController
    /**
     * Kept current from the controller's fullScreenFlow and read by onBackPressed.
     */
    private var fullScreen = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_vast)

        val externalLinkHandler = ExternalLinkHandlerImpl(this)

        // The non-null assertion fails fast if the layout lacks the renderer view.
        val linearRenderer = findViewById<LinearRendererImpl>(R.id.linearRenderer)!!
        val linearController = LinearControllerImpl(linearRenderer, externalLinkHandler)

        val companionRenderer = findViewById<CompanionRendererImpl>(R.id.companionRenderer)!!
        val companionController = CompanionControllerImpl(companionRenderer, externalLinkHandler)
        adController = AdControllerImpl(linearController, companionController)

        // Set only after the controllers exist, so a finish from showAd reaches a fully built
        // instance.
        instance = WeakReference(this)

        // While the renderer reports playing, the screen stays awake. The system bars are hidden
        // again on every change.
        linearRenderer
            .playingState()
            .onEach { keepScreenOn ->
                if (keepScreenOn) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                } else {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }
                hideSystemUi()
            }
            .launchIn(scope)

        adController
            .event
            .onEach { event ->
                eventFlow.emit(event)

                // The event is emitted before finishing, so the caller's collector sees the
                // terminal event first.
                if (
                    event == AdControllerEvent.Error ||
                    event == AdControllerEvent.Dismiss
                ) {
                    finish()
                }
            }
            .launchIn(scope)

        adController
            .fullScreenFlow()
            .onEach { fullScreen = it }
            .launchIn(scope)

        scope.launch {
            // Saved state takes precedence over the intent extra, so a recreated activity resumes
            // instead of loading the ad again.
            val restoreState = savedInstanceState?.getParcelable<AdRestoreState>("restore")
            if (restoreState != null) {
                adController.restoreState(restoreState)
            } else {
                @Suppress("DEPRECATION")
                val ad = intent.extras?.getParcelable<VastAd?>("original")
                if (ad != null) {
                    adController.load(ad)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        adController.destroy()
        scope.cancel()
        // The reference is cleared so showAd's finally block finds no destroyed instance.
        instance = WeakReference(null)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // onSaveInstanceState cannot suspend, so runBlocking holds the main thread until saveState
        // returns.
        val state = runBlocking {
            adController.saveState()
        }
        outState.putParcelable("restore", state)
    }

    override fun onBackPressed() {
        // Back is ignored unless the controller reports full screen. In that case the default back
        // handling runs and the controller is then closed.
        if (fullScreen) {
            super.onBackPressed()
            adController.close()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        if (hasFocus) {
            hideSystemUi()
        }
    }

    /**
     * On API 30 and above, the insets controller hides the bars and a swipe shows them briefly.
     * Older versions use the deprecated visibility flags, which the class-level Suppress covers.
     */
    private fun hideSystemUi() {
        val decorView = window.decorView
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
            decorView.windowInsetsController?.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
            decorView.windowInsetsController?.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        } else {
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN
        }
    }
}

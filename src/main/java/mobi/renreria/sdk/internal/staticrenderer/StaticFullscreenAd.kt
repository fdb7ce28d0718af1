/*
 * Renders a static HTML ad in a StaticWebView and reports its lifecycle through the caller's
 * callbacks. load() starts collectors on a main-thread scope for click events and for the error
 * flag, then loads the markup and reports either onLoad or onError. show() fires the show,
 * impression and complete callbacks together, suspends in StaticAdActivity until dismissal, and
 * then reports onHide. destroy() cancels every coroutine in the scope and destroys the web view.
 */
package mobi.renreria.sdk.internal.staticrenderer

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import mobi.renreria.sdk.internal.common.Destroyable
import mobi.renreria.sdk.internal.common.ExternalLinkHandlerImpl

internal class StaticFullscreenAd(
    private val activity: Activity,
    private val adm: String,
    private val onLoad: () -> Unit,
    private val onShow: () -> Unit,
    private val onImpression: () -> Unit,
    private val onComplete: () -> Unit,
    private val onClick: () -> Unit,
    private val onHide: () -> Unit,
    private val onError: () -> Unit,
) : Destroyable {
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * This ensures onError fires at most once, even when both the error flag and a failed load
     * report an error.
     */
    private var errorReported = false
    private val webViewLazy = lazy {
        StaticWebView(activity, ExternalLinkHandlerImpl(activity))
    }

    override fun destroy() {
        // Cancelling the scope first stops the click and error collectors and any pending show.
        scope.cancel()
        requireWebView().destroy()
    }

    fun load() {
        requireWebView().overrideEvents
            .onEach {
                onClick()
            }
            .launchIn(scope)

        scope.launch {
            // This suspends until errorState first emits true.
            requireWebView().errorState.first { it }
            reportError()
        }

        scope.launch {
            if (requireWebView().loadHtml(adm))
                onLoad()
            else
                reportError()
        }
    }

    fun show() {
        scope.launch {
            onShow()
            onImpression()
            onComplete()

            try {
                // The call suspends until the ad is dismissed, and onHide still runs if destroy()
                // cancels the scope first.
                StaticAdActivity.show(activity, requireWebView())
            } finally {
                onHide()
            }
        }
    }

    private fun requireWebView() : StaticWebView = webViewLazy.value

    private fun reportError() {
        if (errorReported) return
        errorReported = true
        onError()
    }
}

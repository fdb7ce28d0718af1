/*
 * Turns WebView callbacks into flows: a load-finished flag, an error flag and a stream of
 * link-click events. Load errors and render-process crashes both set the error flag. Every
 * navigation attempt is cancelled, and only links the handler accepts produce an event.
 */
package mobi.renreria.sdk.internal.staticrenderer

import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView
import androidx.webkit.WebViewClientCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import mobi.renreria.sdk.internal.RenreriaLogger
import mobi.renreria.sdk.internal.common.ExternalLinkHandler

internal class WebViewClientImpl(
    private val scope: CoroutineScope,
    private val linkHandler: ExternalLinkHandler
) : WebViewClientCompat() {
    val pageFinished: StateFlow<Boolean>
    val overrides: SharedFlow<Unit>

    private val mutablePageFinished = MutableStateFlow(false)
    private val mutableError = MutableStateFlow(false)
    /**
     * Has no replay or buffer, so an event is delivered only to collectors active at the time it
     * is emitted.
     */
    private val mutableOverrides = MutableSharedFlow<Unit>()
    val error: StateFlow<Boolean>


    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Only a load at 100% progress counts as finished; a null view leaves the flag false.
        if (view?.progress == 100) {
            mutablePageFinished.value = true
        }
    }

    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        // Any reported error sets the flag, and nothing in this class clears it.
        mutableError.value = true
        RenreriaLogger.error(TAG, "onReceivedError " + description)
    }

    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        mutableError.value = true
        RenreriaLogger.error(TAG, "onRenderProcessGone")
        // Returning true tells WebView the crash was handled, so the app process is not killed.
        return true
    }


    // Navigation inside the view is always blocked; handled links are reported via overrides.
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // A null URL is passed to the handler as an empty string. emit suspends, so it runs in a
        // launched coroutine rather than in this callback.
        if (linkHandler.invoke(url ?: "")) scope.launch {
            mutableOverrides.emit(Unit)
        }
        return true
    }

    companion object {
        private const val TAG = "WebViewClientImpl"

    }

    init {
        pageFinished = mutablePageFinished
        overrides = mutableOverrides
        error = mutableError
    }

}

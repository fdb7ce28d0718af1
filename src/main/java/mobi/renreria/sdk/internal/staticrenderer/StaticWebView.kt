/*
 * Renders an HTML string in a hidden WebView with a transparent background, no zoom and no
 * scrollbars. loadHtml loads the markup on the main thread and then suspends until
 * WebViewClientImpl reports that the page finished or failed. errorState and overrideEvents are
 * read-only views of that client's error flag and link events.
 */
package mobi.renreria.sdk.internal.staticrenderer

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import mobi.renreria.sdk.internal.RenreriaLogger
import mobi.renreria.sdk.internal.common.BaseWebView
import mobi.renreria.sdk.internal.common.ExternalLinkHandler

internal class StaticWebView(
    context: Context,
    externalLinkHandler: ExternalLinkHandler,
) : BaseWebView(context) {
    val overrideEvents: SharedFlow<Unit>
    val errorState: StateFlow<Boolean>

    private val webViewClient: WebViewClientImpl

    private val scope: CoroutineScope

    override fun destroy() {
        super.destroy()
        // Cancelled after super.destroy so that no pending link-event emission in the client
        // outlives the view.
        scope.cancel()
    }

    // Waits until the page has finished loading or failed; true if it finished.
    suspend fun loadHtml(html: String): Boolean = coroutineScope {
        // loadDataWithBaseURL and the WebViewClient callbacks must run on the main thread; the flow
        // wait also resumes there.
        withContext(Dispatchers.Main) {
            try {
                loadDataWithBaseURL(
                    null,
                    html,
                    "text/html",
                    "utf-8",
                    null
                )
            } catch (e: Exception) {
                // A failed load call is only logged; the wait below still runs and may suspend
                // until the client reports completion or an error.
                RenreriaLogger.error(msg = e.toString())
            }

            // Both inputs are StateFlows with initial values, so combine emits at once and again
            // on every change of either flag.
            webViewClient.pageFinished.combine(webViewClient.error) { a, b ->
                Pair(a, b)
            }.first {
                // Returns the finished flag, so finishing wins when both are set; for example,
                // error=true and finished=false gives false.
                it.first || it.second
            }.first
        }
    }

    init {
        setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY)
        isHorizontalScrollBarEnabled = false
        isVerticalScrollBarEnabled = false

        settings.apply {
            setSupportZoom(false)

            // JavaScript and DOM storage are on for the rendered content, while local file and
            // content-provider URLs stay blocked.
            javaScriptEnabled = true
            domStorageEnabled = true

            allowFileAccess = false
            allowContentAccess = false
        }

        // Colour 0 is fully transparent ARGB.
        setBackgroundColor(0)
        visibility = GONE


        // Shared with the client for emitting link events and cancelled in destroy.
        scope = CoroutineScope(Dispatchers.Main)
        val webViewClient = WebViewClientImpl(scope, externalLinkHandler)
        this.webViewClient = webViewClient

        setWebViewClient(webViewClient)
        errorState = webViewClient.error
        overrideEvents = webViewClient.overrides
    }
}

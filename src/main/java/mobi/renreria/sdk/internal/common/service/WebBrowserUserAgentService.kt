package mobi.renreria.sdk.internal.common.service

import android.webkit.WebSettings
import mobi.renreria.sdk.internal.common.AppServiceLocator

/**
 * Uses the system WebView's default User-Agent, so requests look like the device's browser; when
 * the WebView is unavailable the Java http.agent property is used, or an empty string.
 */
internal class WebBrowserUserAgentService : UserAgentService {
    /**
     * Read again on each call; runCatching turns a WebView load failure into the fallbacks.
     */
    override fun invoke(): String =
        runCatching { WebSettings.getDefaultUserAgent(AppServiceLocator.appContext) }.getOrNull()
            ?: System.getProperty("http.agent")
            ?: ""
}

/*
 * Provides a WebView that detaches from its parent and removes its child views before being
 * destroyed.
 */
package mobi.renreria.sdk.internal.common

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView

open class BaseWebView(context: Context) : WebView(context.applicationContext) {
    override fun destroy() {
        (parent as? ViewGroup)?.removeView(this)
        removeAllViews()
        super.destroy()
    }
}

/*
 * Builds a transparent WebView that does not scroll or zoom, then loads a VAST resource into it as
 * inline HTML. createWebView turns on JavaScript and DOM storage and turns off file and content
 * access. loadVastResource wraps the resource into an HTML string according to its kind and loads
 * it against a fixed https base URL.
 */
package mobi.renreria.sdk.internal.vast.linear

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.webkit.WebView
import mobi.renreria.sdk.internal.common.BaseWebView
import mobi.renreria.sdk.internal.vast.model.CreativeType
import mobi.renreria.sdk.internal.vast.model.ResourceContent

@SuppressLint("SetJavaScriptEnabled")
internal fun createWebView(context: Context): BaseWebView {
    return BaseWebView(context).apply {
        isHorizontalScrollBarEnabled = false
        setHorizontalScrollbarOverlay(false)
        isVerticalScrollBarEnabled = false
        setVerticalScrollbarOverlay(false)
        scrollBarStyle = WebView.SCROLLBARS_INSIDE_OVERLAY
        settings.apply {
            setSupportZoom(false)
            javaScriptEnabled = true
            domStorageEnabled = true
            allowFileAccess = false
            allowContentAccess = false
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
        }
        setBackgroundColor(Color.TRANSPARENT)
    }
}

internal fun BaseWebView.loadVastResource(
    vastResource: ResourceContent,
    widthPx: Int,
    heightPx: Int
) {
    // Relative URLs in the generated HTML resolve against this base, and the page takes its origin
    // from it.
    val baseUrl = "https://ads.adserver.example/"
    // An HTML resource is treated as a URL and framed at the given size, so 300 and 250 give an
    // iframe 300 wide and 250 tall. Static content is loaded as it is. A typed resource becomes a
    // full-width image page or a script tag.
    val data = when (vastResource) {
        is ResourceContent.HtmlResourceContent -> {
            "<iframe frameborder=\"0\" scrolling=\"no\" marginheight=\"0\" marginwidth=\"0\" style=\"border: 0px; margin: 0px;\" width=\"$widthPx\" height=\"$heightPx\" src=\"${vastResource.resource.resource}\"></iframe>"
        }
        is ResourceContent.StaticResourceContent -> vastResource.resource.resource
        is ResourceContent.TypedResourceContent -> when (vastResource.resource.creativeType) {
            CreativeType.Image -> {
                "<html><head></head><body style=\"margin:0;padding:0\"><img src=\"${vastResource.resource.resource}\" width=\"100%\" style=\"max-width:100%;max-height:100%;\" />" + "</body></html>"
            }
            CreativeType.JS -> {
                "<script src=\"${vastResource.resource.resource}\"></script>"
            }
        }
    }
    loadDataWithBaseURL(baseUrl, data, "text/html", "utf-8", null)

}

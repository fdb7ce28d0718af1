/*
 * Attaches a touch listener to a web view that reports taps as clicks.
 */
@file:JvmName("BaseWebViewKt")

package mobi.renreria.sdk.internal.common

internal fun BaseWebView.onClick(onClick: () -> Unit) {
    setOnTouchListener(createOnClickOnTouchCompatListener(onClick))
}

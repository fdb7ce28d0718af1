/*
 * Holds the click and view URLs that have not yet been sent.
 */
package mobi.renreria.sdk.internal.vast.render.linear

class ClickTrackingState(
    val clickUrls: List<String>,
    val viewUrls: List<String>,
)

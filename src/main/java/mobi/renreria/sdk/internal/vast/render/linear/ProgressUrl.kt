/*
 * Tracking URL sent once playback reaches this percent of the duration.
 */
package mobi.renreria.sdk.internal.vast.render.linear

internal class ProgressUrl(val url: String, val percent: Int) {
}

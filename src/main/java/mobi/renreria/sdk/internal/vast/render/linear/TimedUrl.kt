/*
 * Tracking URL sent once the playback position reaches these milliseconds.
 */
package mobi.renreria.sdk.internal.vast.render.linear

internal class TimedUrl(val url: String, val millis: Long) {
}

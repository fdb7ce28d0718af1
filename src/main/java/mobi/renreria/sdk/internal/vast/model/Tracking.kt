/*
 * Links a URL to one event type, with an optional offset that defaults to null.
 */
package mobi.renreria.sdk.internal.vast.model

class Tracking(val event: TrackingEvent, val url: String, val offset: Offset? = null)

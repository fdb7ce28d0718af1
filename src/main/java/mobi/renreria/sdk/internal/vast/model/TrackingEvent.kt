/*
 * Enumerates the playback and interaction events that a Tracking entry can name, with one constant
 * per event.
 */
package mobi.renreria.sdk.internal.vast.model

enum class TrackingEvent {
    CreativeView,
    Start,
    FirstQuartile,
    Midpoint,
    ThirdQuartile,
    Complete,
    Mute,
    UnMute,
    Pause,
    Rewind,
    Resume,
    CloseLinear,
    Skip,
    Progress
}

/*
 * Playback and user-interaction events a linear renderer emits through its event flow.
 */
package mobi.renreria.sdk.internal.vast.render.linear

enum class LinearRendererEvent {
    Error,
    Resume,
    Pause,
    ReachedEnd,
    MuteClick,
    SkipClick,
    DismissClick,
    ReplayClick,
    ClickThrough,
    IconClick,
}

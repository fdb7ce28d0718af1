/*
 * Events a linear controller emits through its event flow.
 */
package mobi.renreria.sdk.internal.vast.render.linear

enum class LinearControllerEvent {
    Error,
    Complete,
    Skip,
    ClickThrough,
    Dismiss,
}

/*
 * Lists the events an ad controller emits on its event flow: impression, skip, error, completion,
 * click-through and dismissal.
 */
package mobi.renreria.sdk.internal.vast.render.ad

public enum class AdControllerEvent {
    Impression,
    Skip,
    Error,
    Complete,
    ClickThrough,
    Dismiss
}

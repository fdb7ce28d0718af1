/*
 * Lists the events a companion controller emits to its owner: error, a replay request,
 * click-through and dismissal.
 */
package mobi.renreria.sdk.internal.vast.render.companion

public enum class CompanionControllerEvent {
    Error,
    WantReplay,
    ClickThrough,
    Dismiss
}

/*
 * Lists the raw events a companion renderer reports, which CompanionControllerImpl maps onto its
 * own controller events.
 */
package mobi.renreria.sdk.internal.vast.render.companion

public enum class CompanionRendererEvent {
    Error,
    ClickThrough,
    DismissClick,
    ReplayClick
}

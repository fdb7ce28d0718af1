package mobi.renreria.sdk.internal.vast.render.companion

import mobi.renreria.sdk.internal.vast.linear.CompanionAd

/**
 * Saved companion plus whether it was on screen.
 */
class CompanionState(
    val companion: CompanionAd,
    val isShown: Boolean,
)

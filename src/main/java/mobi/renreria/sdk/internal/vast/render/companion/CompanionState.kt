/*
 * Snapshot of an attached companion ad and whether it is shown.
 */
package mobi.renreria.sdk.internal.vast.render.companion

import mobi.renreria.sdk.internal.vast.AdLoadResult.CompanionAd

internal class CompanionState(
    val companion: CompanionAd,
    val isShown: Boolean,
)

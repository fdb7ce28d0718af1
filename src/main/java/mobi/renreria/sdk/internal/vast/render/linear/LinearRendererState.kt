/*
 * Snapshot of a linear creative, its position in milliseconds, and whether it is displaying.
 */
package mobi.renreria.sdk.internal.vast.render.linear

import mobi.renreria.sdk.internal.vast.linear.Linear

internal class LinearRendererState(
    val linear: Linear,
    val positionMillis: Int,
    val isDisplaying: Boolean,
)

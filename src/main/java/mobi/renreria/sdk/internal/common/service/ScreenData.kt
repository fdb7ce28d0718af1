package mobi.renreria.sdk.internal.common.service

/**
 * Real size of the display in pixels and in dp, with its density.
 */
internal class ScreenData(
    val widthPx: Int,
    val heightPx: Int,
    val widthDp: Int,
    val heightDp: Int,
    /**
     * Density in dots per inch, e.g. 420.
     */
    val dpi: Int,
    /**
     * Pixels per dp, e.g. 2.625.
     */
    val pxRatio: Float,
)

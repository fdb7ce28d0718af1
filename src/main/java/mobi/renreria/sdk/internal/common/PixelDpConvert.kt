/*
 * Converts between dp and px by density, truncating: 10 dp at density 2.75 gives 27 px.
 */
package mobi.renreria.sdk.internal.common

internal fun dpToPx(dp: Int, density: Float) = (dp * density).toInt()
internal fun pxToDp(px: Int, density: Float) = (px / density).toInt()

/*
 * Measures the full real display size of the given activity in pixels. It converts width and
 * height to dp with pxToDp using the display density, then returns them with the dpi and density
 * ratio.
 */
package mobi.renreria.sdk.internal.common.service

import android.app.Activity
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.core.content.getSystemService
import mobi.renreria.sdk.internal.common.pxToDp

internal class AndroidScreenService(
	private val activity: Activity
): ScreenService {

	override suspend fun invoke(): ScreenData {
		val metrics = DisplayMetrics()
		// API 30 and later read the display from the activity. Older versions go through
		// WindowManager's defaultDisplay.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			activity.display?.getRealMetrics(metrics)
		} else {
			activity.getSystemService<WindowManager>()?.defaultDisplay?.getRealMetrics(metrics)
		}

		// If no display was found, the metrics keep their default zero sizes and the result
		// reports zeros.
		val width = metrics.widthPixels
		val height = metrics.heightPixels
		val widthDp = pxToDp(width, metrics.density)
		val heightDp = pxToDp(height, metrics.density)

		return ScreenData(
			widthPx = metrics.widthPixels,
			heightPx = metrics.heightPixels,
			widthDp = widthDp,
			heightDp = heightDp,
			dpi = metrics.densityDpi,
			pxRatio = metrics.density,
		)
	}
}

/*
 * Looks up the package name and version name from the package manager and caches the result.
 */
package mobi.renreria.sdk.internal.common.service

import android.content.Context

internal class AppInfoServiceImpl(private val context: Context): AppInfoService {

	override suspend operator fun invoke(): AppInfo {
		if(appInfo == null)
			// A failed lookup leaves the cache null, so the next call tries again while this one
			// returns empty strings.
			appInfo = runCatching {
				context.packageManager.getPackageInfo(context.packageName, 0).run {
					AppInfo(packageName, versionName ?: "")
				}
			}.getOrNull()

		return appInfo ?: AppInfo("","")
	}

	private var appInfo: AppInfo? = null
}

package mobi.renreria.sdk.internal.common.service

internal interface AppInfoService {

	/**
	 * Never null: the implementation substitutes an empty AppInfo when the lookup fails.
	 */
	suspend operator fun invoke(): AppInfo
}

package mobi.renreria.sdk.internal.common.service

internal interface AppInfoService {

	/**
	 * Nullable by contract, though the implementation substitutes an empty AppInfo.
	 */
	suspend operator fun invoke(): AppInfo?
}

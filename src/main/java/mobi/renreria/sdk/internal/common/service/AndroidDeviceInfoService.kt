/*
 * Gathers device, OS, locale and carrier details into a DeviceInfo. The object is built on the
 * first invoke and cached, so every later call returns the same instance without querying the
 * system again.
 */
package mobi.renreria.sdk.internal.common.service

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import androidx.core.content.getSystemService
import java.util.Locale
import mobi.renreria.sdk.R
import mobi.renreria.sdk.internal.common.AppServiceLocator

internal class AndroidDeviceInfoService(private val context: Context = AppServiceLocator.appContext): DeviceInfoService {

	override suspend operator fun invoke(): DeviceInfo = deviceInfo

	/**
	 * Read from a boolean resource, so the value depends on which resource qualifiers the device
	 * matches.
	 */
	private val isTablet by lazy { context.resources.getBoolean(R.bool.isTablet) }

	private val deviceInfo by lazy {
		// The carrier is empty when no TelephonyManager is available.
		DeviceInfo(
			manufacturer = Build.MANUFACTURER ?: "",
			model = Build.MODEL ?: "",
			hwVersion = Build.HARDWARE ?: "",
			isTablet = isTablet,
			os = "android",
			osVersion = Build.VERSION.RELEASE,
			apiLevel = Build.VERSION.SDK_INT,
			language = Locale.getDefault().language,
			mobileCarrier = context.getSystemService<TelephonyManager>()?.networkOperatorName ?: ""
		)
	}
}

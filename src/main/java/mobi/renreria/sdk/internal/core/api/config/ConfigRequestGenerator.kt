/*
 * Builds a ConfigRequest from app, device, connection and advertising-privacy services. Each
 * service defaults to its AppServiceLocator instance, and a caller may pass its own.
 */
package mobi.renreria.sdk.internal.core.api.config

import mobi.renreria.sdk.internal.common.AppServiceLocator
import mobi.renreria.sdk.internal.common.service.AdPrivacyService
import mobi.renreria.sdk.internal.common.service.AppInfoService
import mobi.renreria.sdk.internal.common.service.ConnectionStatusService
import mobi.renreria.sdk.internal.common.service.DeviceInfoService
import mobi.renreria.sdk.internal.core.api.bid.toOrtbConnectionType

internal class ConfigRequestGenerator(
    private val appInfoService: AppInfoService = AppServiceLocator.appInfoService,
    private val deviceInfoService: DeviceInfoService = AppServiceLocator.deviceInfoService,
    private val connectionStatusService: ConnectionStatusService = AppServiceLocator.connectionStatusService,
    private val privacyService: AdPrivacyService = AppServiceLocator.adPrivacyService
) {
    /**
     * A suspending call that reads every service again each time, with nothing cached between
     * calls.
     */
    suspend operator fun invoke(): ConfigRequest {
        // The three services are awaited one after another, not concurrently.
        val appInfo = appInfoService()
        val deviceInfo = deviceInfoService()
        val advertiserInfo = privacyService()
        // toOrtbConnectionType is called on the nullable type, so a missing connection info still
        // yields a ConnectionType.
        return ConfigRequest(
            bundle = appInfo.name,
            os = deviceInfo.os,
            osVersion = deviceInfo.osVersion,
            model = deviceInfo.model,
            vendor = deviceInfo.manufacturer,
            connection = connectionStatusService.currentConnectionInfo()
                ?.type.toOrtbConnectionType(),
            ifa = advertiserInfo.id,
            lmt = advertiserInfo.isLimitAdTrackingEnabled
        )
    }
}

package mobi.renreria.sdk.internal.core.api.bid

import java.util.UUID

import kotlinx.coroutines.flow.StateFlow

import mobi.renreria.sdk.internal.adapter.BidTokenSource
import mobi.renreria.sdk.internal.adapter.Privacy
import mobi.renreria.sdk.internal.common.AppServiceLocator
import mobi.renreria.sdk.internal.common.service.AdPrivacyService
import mobi.renreria.sdk.internal.common.service.AppInfoService
import mobi.renreria.sdk.internal.common.service.AppSessionDurationService
import mobi.renreria.sdk.internal.common.service.ConnectionStatusService
import mobi.renreria.sdk.internal.common.service.DeviceInfoService
import mobi.renreria.sdk.internal.common.service.LocationService
import mobi.renreria.sdk.internal.common.service.ScreenService
import mobi.renreria.sdk.internal.common.service.UserAgentService
import mobi.renreria.sdk.internal.core.api.config.BidAdNetwork
import mobi.renreria.sdk.internal.core.contextualsignaling.ContextualSignals
import mobi.renreria.sdk.internal.core.contextualsignaling.SessionState
import mobi.renreria.sdk.internal.core.ortb.model.BidRequest
import mobi.renreria.sdk.internal.core.ortb.model.FrameworkName

/**
 * Builds one OpenRTB-style bid request for a single placement. The services default to
 * AppServiceLocator so callers pass only placement data, and tests can inject their own.
 */
internal class BidRequestGenerator(
    private val placementName: String,
    private val placementType: AdPlacementType,
    private val publisherId: String,
    private val devUserId: StateFlow<String?>,
    private val frameworkName: FrameworkName,
    private val adPlacementTypeContextualSignals: ContextualSignals,
    private val appSessionContextualSignals: SessionState,
    private val bidTokenSources: Map<BidAdNetwork, BidTokenSource>,
    private val screenService: ScreenService,

    private val privacy: StateFlow<Privacy?> = AppServiceLocator.privacy,
    private val appSessionDurationService: AppSessionDurationService = AppServiceLocator.appSessionDurationService,
    private val appInfoService: AppInfoService = AppServiceLocator.appInfoService,
    private val deviceInfoService: DeviceInfoService = AppServiceLocator.deviceInfoService,
    private val userAgentService: UserAgentService = AppServiceLocator.userAgentService,
    private val adPrivacyService: AdPrivacyService = AppServiceLocator.adPrivacyService,
    private val connectionStatusService: ConnectionStatusService = AppServiceLocator.connectionStatusService,
    private val locationService: LocationService = AppServiceLocator.locationService,
) {
    /**
     * Each call makes a new UUID and collects bid tokens again, so two requests never share an id
     * or reuse tokens from an earlier call.
     */
    suspend fun buildRequest(): BidRequest {
        return BidRequest(
            id = UUID.randomUUID().toString(),

            imp = listOf(
                createImpression(
                    placementName = placementName,
                    placementType = placementType,
                    screenService = screenService
                )
            ),

            app = createApplication(
                renreriaPublisherId = publisherId,
                renreriaUserIdState = devUserId,
                frameworkName = frameworkName,
                appInfoService = appInfoService,
                deviceInfoService = deviceInfoService
            ),

            device = createDevice(
                userAgentService = userAgentService,
                adPrivacyService = adPrivacyService,
                deviceInfoService = deviceInfoService,
                screenService = screenService,
                connectionStatusService = connectionStatusService,
                locationService = locationService
            ),

            user = createUser(
                adPlacementSignals = adPlacementTypeContextualSignals,
                appSessionDurationService = appSessionDurationService,
                appSessionSignals = appSessionContextualSignals
            ),

            regs = createRegulations(privacy),

            ext = createBidRequestExt(collectBidTokens(bidTokenSources))
        )
    }
}

/*
 * Assembles one OpenRTB bid request for a placement from app, device, screen, privacy, location,
 * session and contextual-signal data. BidRequestGenerator holds the placement inputs and services
 * given at construction. buildRequest hands them to private top-level builders, one per request
 * section. Each builder queries its services when called, so a request reflects the values current
 * at that moment. Privacy and the developer user id are read from StateFlows by their current
 * value rather than awaited, and bid tokens come from calling every registered token source in
 * turn.
 */
package mobi.renreria.sdk.internal.core.api.bid

import java.util.TimeZone
import java.util.UUID

import kotlinx.coroutines.flow.StateFlow

import mobi.renreria.sdk.internal.adapter.BidTokenSource
import mobi.renreria.sdk.internal.adapter.Privacy
import mobi.renreria.sdk.internal.common.AppServiceLocator
import mobi.renreria.sdk.internal.common.utcNowEpochMillis
import mobi.renreria.sdk.internal.common.service.AdPrivacyService
import mobi.renreria.sdk.internal.common.service.AppInfoService
import mobi.renreria.sdk.internal.common.service.AppSessionDurationService
import mobi.renreria.sdk.internal.common.service.ConnectionStatusService
import mobi.renreria.sdk.internal.common.service.DeviceInfoService
import mobi.renreria.sdk.internal.common.service.LocationService
import mobi.renreria.sdk.internal.common.service.ScreenService
import mobi.renreria.sdk.internal.common.service.UserAgentService
import mobi.renreria.sdk.internal.common.service.ConnectionType as ServiceConnectionType
import mobi.renreria.sdk.internal.core.api.config.BidAdNetwork
import mobi.renreria.sdk.internal.core.contextualsignaling.ContextualSignals
import mobi.renreria.sdk.internal.core.contextualsignaling.SessionState
import mobi.renreria.sdk.internal.core.ortb.model.BidRequest
import mobi.renreria.sdk.internal.core.ortb.model.FrameworkName
import mobi.renreria.sdk.internal.core.ortb.model.Application
import mobi.renreria.sdk.internal.core.ortb.model.ApplicationExt
import mobi.renreria.sdk.internal.core.ortb.model.Banner
import mobi.renreria.sdk.internal.core.ortb.model.BidRequestExt
import mobi.renreria.sdk.internal.core.ortb.model.ConnectionType
import mobi.renreria.sdk.internal.core.ortb.model.Device
import mobi.renreria.sdk.internal.core.ortb.model.DeviceExt
import mobi.renreria.sdk.internal.core.ortb.model.DeviceType
import mobi.renreria.sdk.internal.core.ortb.model.Geo
import mobi.renreria.sdk.internal.core.ortb.model.Impression
import mobi.renreria.sdk.internal.core.ortb.model.Publisher
import mobi.renreria.sdk.internal.core.ortb.model.Regulations
import mobi.renreria.sdk.internal.core.ortb.model.RegulationsExt
import mobi.renreria.sdk.internal.core.ortb.model.User
import mobi.renreria.sdk.internal.core.ortb.model.UserExt
import mobi.renreria.sdk.internal.core.ortb.model.Video
import mobi.renreria.sdk.internal.core.ortb.model.VideoExt

/**
 * The parameters before the blank line describe the placement and must be given. The services
 * after it default to the shared instances in AppServiceLocator, so a caller passes them only to
 * use other sources.
 */
internal class BidRequestGenerator(
    private val placementName: String,
    private val placementType: AdPlacementType,
    private val publisherId: String,
    private val devUserId: StateFlow<String>,
    private val frameworkName: FrameworkName,
    private val adPlacementTypeContextualSignals: ContextualSignals,
    private val appSessionContextualSignals: SessionState,
    private val bidTokenSources: Map<BidAdNetwork, BidTokenSource>,
    private val screenService: ScreenService,

    private val privacy: StateFlow<Privacy> = AppServiceLocator.privacy,
    private val appSessionDurationService: AppSessionDurationService = AppServiceLocator.appSessionDurationService,
    private val appInfoService: AppInfoService = AppServiceLocator.appInfoService,
    private val deviceInfoService: DeviceInfoService = AppServiceLocator.deviceInfoService,
    private val userAgentService: UserAgentService = AppServiceLocator.userAgentService,
    private val adPrivacyService: AdPrivacyService = AppServiceLocator.adPrivacyService,
    private val connectionStatusService: ConnectionStatusService = AppServiceLocator.connectionStatusService,
    private val locationService: LocationService = AppServiceLocator.locationService,
) {
    /**
     * Each call makes a new random request id and re-reads every service and flow, and the request
     * always holds exactly one impression. Sections are built in argument order: impression, app,
     * device, user, regulations, then bid tokens. The screen service is called once for the
     * impression and again for the device.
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
                publisherId = publisherId,
                devUserId = devUserId,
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
                adPlacementTypeContextualSignals = adPlacementTypeContextualSignals,
                appSessionDurationService = appSessionDurationService,
                appSessionContextualSignals = appSessionContextualSignals
            ),

            regs = createRegulations(privacy),

            ext = createBidRequestExt(bidTokenSources.collectBidTokens())
        )
    }
}

/**
 * Wraps the network-to-token map unchanged as the request extension.
 */
private fun createBidRequestExt(
    adNetworkToken: Map<BidAdNetwork, String>
) = BidRequestExt(adNetworkToken)

/**
 * Only underAgeOfConsent == true gives isCoppa 1; null or false give 0. gdpr is 1 whenever any
 * consent answer is known, and isConsented falls back to false when none is. For example,
 * gdprConsent = false gives gdpr 1 and isConsented false, while null gives gdpr 0 and isConsented
 * false.
 */
private fun buildRegulations(privacy: StateFlow<Privacy>): Regulations {
    // Read once so all fields come from the same privacy snapshot, even if the flow emits while
    // the request is being built.
    val data = privacy.value
    return Regulations(
        isCoppa = if (data.underAgeOfConsent == true)  1 else 0,
        ext = RegulationsExt(
            gdpr = if (data.gdprConsent!=null)1 else 0,
            consent = "",
            isConsented = data.gdprConsent ?: false
        )
    )
}

private fun createRegulations(
    privacy: StateFlow<Privacy>
) = buildRegulations(privacy)

/**
 * Calls each token source in turn and keeps one entry per network. A source that returns null is
 * sent as an empty string rather than dropped, so every configured network appears in the
 * extension.
 */
private suspend fun Map<BidAdNetwork, BidTokenSource>.collectBidTokens(): Map<BidAdNetwork, String> =
    entries.associate { (bidAdNetwork, bidTokenSource) ->
        bidAdNetwork to (bidTokenSource() ?: "")
    }

private suspend fun createImpression(
    placementName: String,
    placementType: AdPlacementType,
    screenService: ScreenService
): Impression {
    val screenData = screenService()

    // A banner placement sends an empty Video and a Banner of its configured size. Interstitial
    // and rewarded placements send both a Video and a Banner sized to the current screen in dp, so
    // a 360x800 dp screen gives Video 360x800 and Banner 360x800.
    val (video: Video, banner: Banner) = if (placementType is AdPlacementType.Banner2) {
        // Both branches pass the Banner width first, then the height.
        Video() to Banner(placementType.widthDp, placementType.heightDp)
    } else {
        // isRewarded is 1 only for RewardedVideo; Interstitial2 gets 0. The == check matches
        // because each object has a single instance.
        Video(
            wDp = screenData.widthDp,
            hDp = screenData.heightDp,
            ext = VideoExt(isRewarded = if (placementType == AdPlacementType.RewardedVideo) 1 else 0)
        ) to Banner(screenData.widthDp, screenData.heightDp)
    }

    // The impression id is the fixed string "1" because the request carries only this one
    // impression; tagId carries the placement name.
    return Impression(
        id = "1",
        banner = banner,
        video = video,
        tagId = placementName
    )
}

private suspend fun createApplication(
    publisherId: String,
    devUserId: StateFlow<String>,
    frameworkName: FrameworkName,
    appInfoService: AppInfoService,
    deviceInfoService: DeviceInfoService,
):  Application{
    // The app name reported by AppInfoService fills the bundle field, and the device API level
    // travels in the app extension.
    val appInfo = appInfoService()
    val name = appInfo.name
    val version = appInfo.version
    val publisher = Publisher(id = publisherId)
    // Snapshot of the flow's value, so a later change to the user id only affects requests built
    // afterwards.
    val userId = devUserId.value
    val deviceInfo = deviceInfoService()
    val apiLevel = deviceInfo.apiLevel

    return Application(
        bundle = name,
        version = version,
        publisher = publisher,
        ext = ApplicationExt(devUserId = userId, frameworkName = frameworkName, apiLevel = apiLevel)
    )
}

private suspend fun createDevice(
    userAgentService: UserAgentService,
    adPrivacyService: AdPrivacyService,
    deviceInfoService: DeviceInfoService,
    screenService: ScreenService,
    connectionStatusService: ConnectionStatusService,
    locationService: LocationService
): Device {
    // Each service here is called once per device build, and the limit-ad-tracking flag from that
    // one result feeds both isLmt and isDnt. So the two are always equal: limited tracking gives 1
    // for both.
    val adPrivacy = adPrivacyService()
    val doNotTrack = if (adPrivacy.isLimitAdTrackingEnabled) 1 else 0
    val deviceInfo = deviceInfoService()
    val screenInfo = screenService()

    val userAgent = userAgentService()
    // Any device not flagged as a tablet is sent as Phone.
    val deviceType = if (deviceInfo.isTablet) {
        DeviceType.Tablet
    } else {
        DeviceType.Phone
    }
    val make = deviceInfo.manufacturer
    val model = deviceInfo.model
    val os = deviceInfo.os
    val osv = deviceInfo.osVersion
    val hwv = deviceInfo.hwVersion
    // Device dimensions are physical pixels, whereas the impression above uses dp.
    val h = screenInfo.heightPx
    val w = screenInfo.widthPx
    val ppi = screenInfo.dpi
    val pxRatio = screenInfo.pxRatio
    val language = deviceInfo.language
    val mobileCarrier = deviceInfo.mobileCarrier
    // The safe call yields null when either the connection info or its type is missing, and the
    // nullable-receiver mapper turns that null into Unknown.
    val connectionType = connectionStatusService.currentConnectionInfo()?.type.toOrtbConnectionType()
    val geo = createGeo(locationService)
    val ifa = adPrivacy.id

    return Device(
        ua = userAgent,
        isLmt = doNotTrack,
        isDnt = doNotTrack,
        deviceType = deviceType,
        make = make,
        model = model,
        osName = os,
        osVersion = osv,
        hwVersion = hwv,
        h = h,
        w = w,
        ppi = ppi,
        pxRatio = pxRatio,
        language = language,
        mobileCarrier = mobileCarrier,
        connectionType = connectionType,
        geo = geo,
        ifa = ifa,
        ext = DeviceExt("")
    )
}

/**
 * With a location, Geo gets latitude, longitude and the accuracy converted with toInt, which drops
 * any fraction (12.9 becomes 12). Without a location, only the UTC offset is filled. Both forms
 * carry the offset.
 */
private suspend fun createGeo(
    locationService: LocationService
)= locationService().let { geoInfo ->
    geoInfo?.let {
        Geo(it.lat, it.lon, it.accuracy.toInt(), getTimezoneOffsetMinutes())
    } ?: Geo(localUtcOffsetMinutes = getTimezoneOffsetMinutes())
}

/**
 * getOffset at the current instant includes any daylight saving in effect now. The integer
 * division gives whole minutes: UTC+5:30 is 19,800,000 ms / 60,000 = 330, and UTC-3 gives -180.
 */
private fun getTimezoneOffsetMinutes(): Int {
    val localTimeZone = TimeZone.getDefault()
    val currentUtcTimeMillis = utcNowEpochMillis()
    val offsetFromUtcMillis = localTimeZone.getOffset(currentUtcTimeMillis)
    return offsetFromUtcMillis / (1000 * 60)
}

/**
 * With no else branch, the when must cover null and every service value, so a new service value
 * fails to compile until it is mapped. Null and the service's Unknown both become Unknown, while
 * MobileUnknown stays distinct as CellularUnknown.
 */
internal fun ServiceConnectionType?.toOrtbConnectionType(): ConnectionType =
    when (this) {
        null -> ConnectionType.Unknown
        ServiceConnectionType.Mobile2g -> ConnectionType.Cellular2G
        ServiceConnectionType.Mobile3g -> ConnectionType.Cellular3G
        ServiceConnectionType.Mobile4g -> ConnectionType.Cellular4G
        ServiceConnectionType.MobileUnknown -> ConnectionType.CellularUnknown
        ServiceConnectionType.WIFI -> ConnectionType.Wifi
        ServiceConnectionType.Ethernet -> ConnectionType.Ethernet
        ServiceConnectionType.Unknown -> ConnectionType.Unknown
    }

/**
 * Combines per-placement-type signals with app-session signals. Boolean flags become 1 or 0, and
 * the session duration is read at call time and widened to Long.
 */
private suspend fun createUser(
    adPlacementTypeContextualSignals: ContextualSignals,
    appSessionDurationService: AppSessionDurationService,
    appSessionContextualSignals: SessionState
)= User(
    ext = UserExt(
        impDepth = adPlacementTypeContextualSignals.impressionCount,
        sessionDuration = appSessionDurationService.getDurationSeconds().toLong(),
        lastBundle = adPlacementTypeContextualSignals.adUnitId,
        lastDomain = adPlacementTypeContextualSignals.placementId,
        clickRate = adPlacementTypeContextualSignals.clickThroughRate,
        isLastClick = if (adPlacementTypeContextualSignals.isActive) 1 else 0,
        isLastSkip = if (appSessionContextualSignals.isActive) 1 else 0,
        lastClickType = appSessionContextualSignals.lastClickType.value,
        completionRate = adPlacementTypeContextualSignals.companionClickRate,
        numberOfSessions = appSessionContextualSignals.numberOfSessions,
        orientation = appSessionContextualSignals.orientation,
        adUnitsPerPlacement = adPlacementTypeContextualSignals.configuredAdUnitsPerPlacement,
        adUnitsPerAdType = adPlacementTypeContextualSignals.configuredAdUnitsPerAdType,
        winnerOfPrevAuction = adPlacementTypeContextualSignals.winnerSource,
    )
)

/*
 * Converts the SDK's internal reporting records (device details with privacy flags, session, ad
 * event report, SDK, user and publisher info) into the serializable API payload types. Each
 * internal extension function only forwards to a private builder, so the mapping logic stays
 * private. Millisecond timestamps become strings through formatToDCRDateTime or formatToDCRDate.
 * For placements, the network name, type and version all come from the report's networkSource.
 * None of these functions keeps state, so they can be called in any order.
 */
package mobi.renreria.sdk.internal.core.reporting.api

import mobi.renreria.sdk.internal.common.formatToDCRDate
import mobi.renreria.sdk.internal.common.formatToDCRDateTime
import mobi.renreria.sdk.internal.core.reporting.AdEventReport
import mobi.renreria.sdk.internal.core.reporting.DeviceDetails
import mobi.renreria.sdk.internal.core.reporting.PrivacyInfo
import mobi.renreria.sdk.internal.core.reporting.PublisherInfo
import mobi.renreria.sdk.internal.core.reporting.SdkInfo
import mobi.renreria.sdk.internal.core.reporting.SessionInfo
import mobi.renreria.sdk.internal.core.reporting.UserInfo

/**
 * The mapping entry points delegate to private builders, so callers depend only on these
 * signatures.
 */
internal fun DeviceDetails.toDevice(privacy: PrivacyInfo, timeUtc: Long): Device = buildDevice(this, privacy, timeUtc)
internal fun SessionInfo.toSession(): Session = buildSession(this)

internal fun AdEventReport.toPlacement(): Placement = buildPlacement(this)
internal fun SdkInfo.toSdk(): Sdk = buildSdk(this)
internal fun UserInfo.toUser(): User = buildUser(this)
internal fun PublisherInfo.toPublisher(): Publisher = buildPublisher(this)

/**
 * The session start time is sent as a formatted date-time string built from UTC milliseconds.
 */
private fun buildSession(sessionInfo: SessionInfo): Session {
    return Session(
        id = sessionInfo.id,
        started = formatToDCRDateTime(sessionInfo.startedUtcMillis),
    )
}

/**
 * Merges two sources into one Device. The time field comes from the timeUtcMillis argument, not
 * from the device, so the caller decides which moment is reported.
 */
private fun buildDevice(device: DeviceDetails, privacy: PrivacyInfo, timeUtcMillis: Long): Device {
    val model = device.model
    val os = device.os
    val osVersion = device.osVersion
    val vendor = device.vendor

    val lat = privacy.lat
    val gdpr = privacy.gdpr
    val ccpa = privacy.ccpa
    val coppa = privacy.coppa

    return Device(
        os = os,
        osVersion = osVersion,
        model = model,
        vendor = vendor,
        lat = lat,
        gdpr = gdpr,
        ccpa = ccpa,
        coppa = coppa,
        time = formatToDCRDateTime(timeUtcMillis),
    )
}

private fun buildPublisher(publisherInfo: PublisherInfo): Publisher {
    return Publisher(
        id = publisherInfo.id,
    )
}

/**
 * The id and adUnitId are copied as they are. If networkSource is null, all three network fields
 * become null.
 */
private fun buildPlacement(report: AdEventReport): Placement {
    val placementId = report.placementId
    val adUnitId = report.adUnitId
    val networkName = buildNetworkName(report)
    val networkType = buildNetworkType(report)
    val networkVersion = buildNetworkVersion(report)

    return Placement(
        id = placementId,
        adUnitId = adUnitId,
        network = networkName,
        networkType = networkType,
        networkVersion = networkVersion,
    )
}

private fun buildSdk(sdkInfo: SdkInfo): Sdk {
    return Sdk(
        version = sdkInfo.version,
        abId = sdkInfo.abId,
    )
}

/**
 * Registration is formatted with formatToDCRDate, unlike session and device times, which use the
 * date-time formatter.
 */
private fun buildUser(userInfo: UserInfo): User {
    return User(
        registered = formatToDCRDate(userInfo.registeredUtcMillis),
        mainUserId = userInfo.mainUserId,
        ifa = userInfo.ifa,
        publisherUserId = userInfo.publisherUserId,
        renreriaUserId = userInfo.renreriaUserId,
        idfv = "",
    )
}

/**
 * BidSource maps to Bid and PlacementReportData maps to Waterfall. With no else branch, a new
 * NetworkSource subtype needs a branch here and in buildNetworkName.
 */
private fun buildNetworkType(report: AdEventReport?): Placement.NetworkType? {
    return when (report?.networkSource) {
        is AdEventReport.NetworkSource.BidSource -> Placement.NetworkType.Bid
        is AdEventReport.NetworkSource.PlacementReportData -> Placement.NetworkType.Waterfall
        null -> null
    }
}

/**
 * The version is read from networkSource without checking its subtype, so both subtypes supply it.
 */
private fun buildNetworkVersion(report: AdEventReport?): String? {
    return report?.networkSource?.version
}

private fun buildNetworkName(report: AdEventReport?): String? {
    return when (val networkSource = report?.networkSource) {
        is AdEventReport.NetworkSource.BidSource -> networkSource.network.value
        is AdEventReport.NetworkSource.PlacementReportData -> networkSource.network.value
        null -> null
    }
}

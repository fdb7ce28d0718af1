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
 * Public mapping entry points delegate to private builders, so callers depend only on these
 * signatures.
 */
fun toDevice(device: DeviceDetails, privacy: PrivacyInfo, timeUtc: Long): Device = buildDevice(device, privacy, timeUtc)
fun toSession(sessionInfo: SessionInfo): Session = buildSession(sessionInfo)

fun toPlacement(report: AdEventReport): Placement = buildPlacement(report)
fun toSdk(sdkInfo: SdkInfo): Sdk = buildSdk(sdkInfo)
fun toUser(userInfo: UserInfo): User = buildUser(userInfo)
fun toPublisher(publisherInfo: PublisherInfo): Publisher = buildPublisher(publisherInfo)

private fun buildSession(sessionInfo: SessionInfo): Session {
    return Session(
        id = sessionInfo.id,
        startedAt = sessionInfo.startedUtcMillis.formatToDCRDateTime(),
    )
}

/**
 * Local time is formatted from the passed UTC millis, not read from the device, so the caller
 * chooses the timestamp.
 */
private fun buildDevice(device: DeviceDetails, privacy: PrivacyInfo, timeUtcMillis: Long): Device {
    val model = device.model
    val os = device.os
    val osVersion = device.osVersion
    val locale = device.locale

    val gdpr = privacy.gdpr
    val gdprConsent = privacy.gdprConsent
    val gppString = privacy.gppString
    val caUsPrivacy = privacy.usPrivacyString

    return Device(
        os = os,
        osVersion = osVersion,
        model = model,
        locale = locale,
        gdpr = gdpr,
        gdprConsent = gdprConsent,
        gppString = gppString,
        caUsPrivacy = caUsPrivacy,
        localTime = timeUtcMillis.formatToDCRDateTime(),
    )
}

private fun buildPublisher(publisherInfo: PublisherInfo): Publisher {
    return Publisher(
        id = publisherInfo.id,
    )
}

/**
 * Network name, type and version all come from the report's network source; when it is null, all
 * three are null.
 */
private fun buildPlacement(report: AdEventReport): Placement {
    val displayPlacementId = report.displayPlacementId
    val displayPlacementName = report.displayPlacementName
    val networkName = buildNetworkName(report)
    val networkType = buildNetworkType(report)
    val networkVersion = buildNetworkVersion(report)

    return Placement(
        id = displayPlacementId,
        name = displayPlacementName,
        networkName = networkName,
        networkType = networkType,
        version = networkVersion,
    )
}

private fun buildSdk(sdkInfo: SdkInfo): Sdk {
    return Sdk(
        name = sdkInfo.name,
        version = sdkInfo.version,
    )
}

/**
 * Registration is formatted as a date only, not a date-time like the session start.
 */
private fun buildUser(userInfo: UserInfo): User {
    return User(
        registered = userInfo.registeredUtcMillis.formatToDCRDate(),
        mainUserId = userInfo.mainUserId,
        ifa = userInfo.ifa,
        publisherUserId = userInfo.publisherUserId,
        renreriaUserId = userInfo.renreriaUserId,
        idfv = "",
    )
}

/**
 * Adding a NetworkSource subtype breaks this exhaustive when until it is mapped here.
 */
private fun buildNetworkType(report: AdEventReport?): Placement.NetworkType? {
    return when (report?.networkSource) {
        is AdEventReport.NetworkSource.BidSource -> Placement.NetworkType.Bid
        is AdEventReport.NetworkSource.PlacementReportData -> Placement.NetworkType.Waterfall
        // A report without a network source yields no network type rather than a default.
        null -> null
    }
}

private fun buildNetworkVersion(report: AdEventReport?): String? {
    return report?.networkSource?.version
}

/**
 * Both source kinds expose the network name through network.value, but the smart cast is still
 * needed per branch.
 */
private fun buildNetworkName(report: AdEventReport?): String? {
    return when (val networkSource = report?.networkSource) {
        is AdEventReport.NetworkSource.BidSource -> networkSource.network.value
        is AdEventReport.NetworkSource.PlacementReportData -> networkSource.network.value
        null -> null
    }
}

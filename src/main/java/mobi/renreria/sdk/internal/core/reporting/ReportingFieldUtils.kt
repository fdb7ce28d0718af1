package mobi.renreria.sdk.internal.core.reporting

import mobi.renreria.sdk.internal.common.db.Device
import mobi.renreria.sdk.internal.common.db.Placement
import mobi.renreria.sdk.internal.common.db.Privacy
import mobi.renreria.sdk.internal.common.db.Publisher
import mobi.renreria.sdk.internal.common.db.Sdk
import mobi.renreria.sdk.internal.common.db.Session
import mobi.renreria.sdk.internal.common.db.User
import mobi.renreria.sdk.internal.core.api.config.toAdNetwork
import mobi.renreria.sdk.internal.core.api.config.toBidAdNetwork

/**
 * Two-way mappers between reporting models and db models. Each public to* delegates to a private
 * build* that copies fields one by one. Both directions must list the same fields, or data is lost
 * on a save-then-load round trip.
 */
object ReportingFieldUtils {
    fun toDevice(value: DeviceDetails): Device = buildDevice(value)

    private fun buildDbPlacement(value: AdEventReport): Placement {
        return Placement(
            id = value.placementId,
            adUnitId = value.adUnitId,
            network = toDbNetwork(value.network),
        )
    }

    fun toDeviceInfo(value: Device): DeviceDetails = buildDeviceInfo(value)

    private fun buildPlacementInfo(value: Placement): AdEventReport {
        return AdEventReport(
            placementId = value.id,
            adUnitId = value.adUnitId,
            network = toNetworkRef(value.network),
        )
    }

    private fun buildDevice(value: DeviceDetails): Device {
        return Device(
            os = value.os,
            osVersion = value.osVersion,
            model = value.model,
            vendor = value.vendor,
        )
    }

    private fun buildDeviceInfo(value: Device): DeviceDetails {
        return DeviceDetails(
            os = value.os,
            osVersion = value.osVersion,
            model = value.model,
            vendor = value.vendor,
        )
    }

    fun toDbPlacement(value: AdEventReport): Placement = buildDbPlacement(value)

    fun toPlacementInfo(value: Placement): AdEventReport = buildPlacementInfo(value)

    fun toDbPublisher(value: PublisherInfo): Publisher = buildDbPublisher(value)

    fun toPublisherInfo(value: Publisher): PublisherInfo = buildPublisherInfo(value)

    private fun buildDbPublisher(value: PublisherInfo): Publisher {
        // publisherId is stored as Publisher.id.
        return Publisher(id = value.publisherId)
    }

    private fun buildPublisherInfo(value: Publisher): PublisherInfo {
        return PublisherInfo(publisherId = value.id)
    }

    fun toDbPrivacy(value: PrivacyInfo): Privacy = buildDbPrivacy(value)

    fun toPrivacyInfo(value: Privacy): PrivacyInfo = buildPrivacyInfo(value)

    private fun buildDbPrivacy(value: PrivacyInfo): Privacy {
        // The db field lat holds limitAdTracking. buildPrivacyInfo reverses this rename, so the
        // two must change together.
        return Privacy(
            lat = value.limitAdTracking,
            gdpr = value.gdpr,
            ccpa = value.ccpa,
            coppa = value.coppa,
        )
    }

    private fun buildPrivacyInfo(value: Privacy): PrivacyInfo {
        return PrivacyInfo(
            limitAdTracking = value.lat,
            gdpr = value.gdpr,
            ccpa = value.ccpa,
            coppa = value.coppa,
        )
    }

    fun toDbSdk(value: SdkInfo): Sdk = buildDbSdk(value)

    fun toSdkInfo(value: Sdk): SdkInfo = buildSdkInfo(value)

    private fun buildDbSdk(value: SdkInfo): Sdk {
        return Sdk(
            version = value.version,
            abId = value.abId,
        )
    }

    private fun buildSdkInfo(value: Sdk): SdkInfo {
        return SdkInfo(
            version = value.version,
            abId = value.abId,
        )
    }

    fun toDbSession(value: SessionInfo): Session = buildDbSession(value)

    fun toSessionInfo(value: Session): SessionInfo = buildSessionInfo(value)

    private fun buildDbSession(value: SessionInfo): Session {
        // sessionId is stored as Session.id, and buildSessionInfo maps it back.
        return Session(
            id = value.sessionId,
            startedUtcMillis = value.startedUtcMillis,
        )
    }

    private fun buildSessionInfo(value: Session): SessionInfo {
        return SessionInfo(
            sessionId = value.id,
            startedUtcMillis = value.startedUtcMillis,
        )
    }

    fun toDbUser(value: UserInfo): User = buildDbUser(value)

    fun toUserInfo(value: User): UserInfo = buildUserInfo(value)

    private fun buildDbUser(value: UserInfo): User {
        return User(
            registeredUtcMillis = value.registeredUtcMillis,
            mainUserId = value.mainUserId,
            ifa = value.ifa,
            publisherUserId = value.publisherUserId,
            renreriaUserId = value.renreriaUserId,
        )
    }

    private fun buildUserInfo(value: User): UserInfo {
        return UserInfo(
            registeredUtcMillis = value.registeredUtcMillis,
            mainUserId = value.mainUserId,
            ifa = value.ifa,
            publisherUserId = value.publisherUserId,
            renreriaUserId = value.renreriaUserId,
        )
    }

    /**
     * Both network kinds share one db shape. serializedName holds the enum's value, and
     * isBidNetwork records which enum it came from. toNetworkRef relies on that flag to parse the
     * name back.
     */
    private fun toDbNetwork(value: AdEventReport.NetworkRef?): Placement.Network? {
        return when (value) {
            is AdEventReport.NetworkRef.AdNetwork -> {
                // Plain ad networks are stored with isBidNetwork = false.
                Placement.Network(
                    serializedName = value.network.value,
                    isBidNetwork = false,
                    version = value.version,
                )
            }

            is AdEventReport.NetworkRef.BidAdNetwork -> {
                // Bid networks are stored with isBidNetwork = true, so they come back as
                // BidAdNetwork.
                Placement.Network(
                    serializedName = value.bidNetwork.value,
                    isBidNetwork = true,
                    version = value.version,
                )
            }

            // A placement without a network is stored with a null network.
            null -> null
        }
    }

    private fun toNetworkRef(value: Placement.Network?): AdEventReport.NetworkRef? {
        // A stored null network maps back to a null NetworkRef.
        value ?: return null
        // The flag decides whether the name is passed to toBidAdNetwork or toAdNetwork. The
        // version is copied unchanged either way.
        return if (value.isBidNetwork) {
            AdEventReport.NetworkRef.BidAdNetwork(
                bidNetwork = toBidAdNetwork(value.serializedName),
                version = value.version,
            )
        } else {
            AdEventReport.NetworkRef.AdNetwork(
                network = toAdNetwork(value.serializedName),
                version = value.version,
            )
        }
    }
}

/*
 * Converts the reporting models to their db counterparts and back. Each public to... function
 * delegates to a private build... function that copies fields one by one. The extension functions
 * at the bottom delegate to those public functions. A new field must therefore be added to both
 * build directions, or it is lost on a round trip through the db. Only the placement mapping does
 * more than copy: it flattens its network source into Placement.Network and rebuilds it from
 * there.
 */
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
 * Holds no state; every function constructs a new object from its argument.
 */
internal object ReportingFieldUtils {
    fun toDevice(value: DeviceDetails): Device = buildDevice(value)

    /**
     * Copies id and adUnitId directly, but the network source goes through toDbNetwork, so a null
     * source stays null in the db Placement.
     */
    private fun buildDbPlacement(value: AdEventReport): Placement {
        return Placement(
            id = value.placementId,
            adUnitId = value.adUnitId,
            network = toDbNetwork(value.networkSource),
        )
    }

    fun toDeviceInfo(value: Device): DeviceDetails = buildDeviceInfo(value)

    /**
     * Inverse of buildDbPlacement. The network is rebuilt by toNetworkSource, which reads
     * isBidNetwork to choose the enum parser.
     */
    private fun buildPlacementInfo(value: Placement): AdEventReport {
        return AdEventReport(
            placementId = value.id,
            adUnitId = value.adUnitId,
            networkSource = toNetworkSource(value.network),
        )
    }

    /**
     * Copies all four strings unchanged, with no trimming or defaults, so the db Device holds
     * exactly the input values.
     */
    private fun buildDevice(value: DeviceDetails): Device {
        return Device(
            os = value.os,
            osVersion = value.osVersion,
            model = value.model,
            vendor = value.vendor,
        )
    }

    /**
     * Mirror of buildDevice. The two must list the same fields, or a round trip through the db
     * drops data.
     */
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

    /**
     * Publisher carries only the id, so this function and buildPublisherInfo are exact inverses.
     */
    private fun buildDbPublisher(value: PublisherInfo): Publisher {
        return Publisher(id = value.id)
    }

    private fun buildPublisherInfo(value: Publisher): PublisherInfo {
        return PublisherInfo(id = value.id)
    }

    fun toDbPrivacy(value: PrivacyInfo): Privacy = buildDbPrivacy(value)

    fun toPrivacyInfo(value: Privacy): PrivacyInfo = buildPrivacyInfo(value)

    /**
     * Copies the four privacy fields as they are in both directions, with no normalization between
     * them.
     */
    private fun buildDbPrivacy(value: PrivacyInfo): Privacy {
        return Privacy(
            lat = value.lat,
            gdpr = value.gdpr,
            ccpa = value.ccpa,
            coppa = value.coppa,
        )
    }

    private fun buildPrivacyInfo(value: Privacy): PrivacyInfo {
        return PrivacyInfo(
            lat = value.lat,
            gdpr = value.gdpr,
            ccpa = value.ccpa,
            coppa = value.coppa,
        )
    }

    fun toDbSdk(value: SdkInfo): Sdk = buildDbSdk(value)

    fun toSdkInfo(value: Sdk): SdkInfo = buildSdkInfo(value)

    /**
     * Only version and abId cross between SdkInfo and Sdk.
     */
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

    /**
     * Keeps the session id and start time unchanged, so a session that is read back matches the
     * one that was saved.
     */
    private fun buildDbSession(value: SessionInfo): Session {
        return Session(
            id = value.id,
            startedUtcMillis = value.startedUtcMillis,
        )
    }

    private fun buildSessionInfo(value: Session): SessionInfo {
        return SessionInfo(
            id = value.id,
            startedUtcMillis = value.startedUtcMillis,
        )
    }

    fun toDbUser(value: UserInfo): User = buildDbUser(value)

    fun toUserInfo(value: User): UserInfo = buildUserInfo(value)

    /**
     * Copies all five user fields straight across, and buildUserInfo below is its exact inverse.
     */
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
     * isBidNetwork records which enum it came from. toNetworkSource relies on that flag to parse the
     * name back.
     */
    private fun toDbNetwork(value: AdEventReport.NetworkSource?): Placement.Network? {
        // The when has no else branch, so it must cover every NetworkSource subtype plus null. A
        // new subtype stops this from compiling until it is mapped here.
        return when (value) {
            is AdEventReport.NetworkSource.PlacementReportData -> {
                // Example: a PlacementReportData with network value n and version v becomes
                // Network(serializedName = n, isBidNetwork = false, version = v).
                Placement.Network(
                    serializedName = value.network.value,
                    isBidNetwork = false,
                    version = value.version,
                )
            }

            is AdEventReport.NetworkSource.BidSource -> {
                // Same shape as the branch above. Only isBidNetwork = true marks a bid source in
                // storage.
                Placement.Network(
                    serializedName = value.network.value,
                    isBidNetwork = true,
                    version = value.version,
                )
            }

            null -> null
        }
    }

    private fun toNetworkSource(value: Placement.Network?): AdEventReport.NetworkSource? {
        // A stored null network maps back to a null NetworkSource.
        value ?: return null
        // Trace: a row with isBidNetwork = true is parsed only by toBidAdNetwork and yields a
        // BidSource, while false yields a PlacementReportData; version is copied either way.
        return if (value.isBidNetwork) {
            AdEventReport.NetworkSource.BidSource(
                network = value.serializedName.toBidAdNetwork(),
                version = value.version,
            )
        } else {
            AdEventReport.NetworkSource.PlacementReportData(
                network = value.serializedName.toAdNetwork(),
                version = value.version,
            )
        }
    }
}

/**
 * One-line views of the ReportingFieldUtils mappers: toEntity() gives the db model of a reporting
 * model, and toModel() gives the reporting model of a db model.
 */
internal fun DeviceDetails.toEntity(): Device = ReportingFieldUtils.toDevice(this)
internal fun AdEventReport.toEntity(): Placement = ReportingFieldUtils.toDbPlacement(this)
internal fun PublisherInfo.toEntity(): Publisher = ReportingFieldUtils.toDbPublisher(this)
internal fun PrivacyInfo.toEntity(): Privacy = ReportingFieldUtils.toDbPrivacy(this)
internal fun SdkInfo.toEntity(): Sdk = ReportingFieldUtils.toDbSdk(this)
internal fun SessionInfo.toEntity(): Session = ReportingFieldUtils.toDbSession(this)
internal fun UserInfo.toEntity(): User = ReportingFieldUtils.toDbUser(this)

/**
 * Each toModel reverses the matching toEntity. Every type but Placement comes back as a
 * field-for-field copy. For Placement, the network's round trip depends on the name parsers.
 */
internal fun Device.toModel(): DeviceDetails = ReportingFieldUtils.toDeviceInfo(this)
internal fun Placement.toModel(): AdEventReport = ReportingFieldUtils.toPlacementInfo(this)
internal fun Publisher.toModel(): PublisherInfo = ReportingFieldUtils.toPublisherInfo(this)
internal fun Privacy.toModel(): PrivacyInfo = ReportingFieldUtils.toPrivacyInfo(this)
internal fun Sdk.toModel(): SdkInfo = ReportingFieldUtils.toSdkInfo(this)
internal fun Session.toModel(): SessionInfo = ReportingFieldUtils.toSessionInfo(this)
internal fun User.toModel(): UserInfo = ReportingFieldUtils.toUserInfo(this)

package mobi.renreria.sdk.internal.common.service

/**
 * Kind of the active network, with the cellular generation where it is known.
 */
internal enum class ConnectionType {
    Mobile2g,
    Mobile3g,
    Mobile4g,
    /**
     * Cellular, but the subtype maps to no listed generation.
     */
    MobileUnknown,
    WIFI,
    Ethernet,
    Unknown,
}

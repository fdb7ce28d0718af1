package mobi.renreria.sdk.internal.common.service

/**
 * The active network's type and whether traffic on it may cost the user money.
 */
internal data class ConnectionInfo(
    val type: ConnectionType,
    val isMetered: Boolean,
)

package mobi.renreria.sdk.internal.common.service

import kotlinx.coroutines.flow.Flow

/**
 * Reports the device's network connection; null info means no connected network.
 */
internal interface ConnectionStatusService {

    /**
     * Returns at once while connected, otherwise suspends until a network connects.
     */
    suspend fun awaitConnection()

    /**
     * The connection at the moment of the call, or null when offline.
     */
    fun currentConnectionInfo(): ConnectionInfo?

    /**
     * Emits the current connection on collection and again whenever it changes.
     */
    val currentConnectionInfoEvent: Flow<ConnectionInfo?>
}

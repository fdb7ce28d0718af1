/*
 * Reports whether the device is online and what kind of network it uses, by mapping
 * ConnectivityManager's active network to a ConnectionInfo. currentConnectionInfo reads a fresh
 * snapshot on each call. The event flow takes a new snapshot whenever a network callback fires and
 * drops repeats, and awaitConnection suspends on that flow until a non-null snapshot arrives.
 * Cellular networks are sorted into generations by their subtype.
 */
package mobi.renreria.sdk.internal.common.service

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.NetworkRequest
import android.telephony.TelephonyManager
import androidx.core.content.getSystemService
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first

/**
 * Reads the active network from ConnectivityManager; the cellular generation comes from the
 * network's subtype, which needs no phone-state permission.
 */
internal class ConnectionStatusServiceImpl(
    appContext: Context,
) : ConnectionStatusService {

    /**
     * May be null. Then every snapshot is null and no network callback is registered.
     */
    private val connectivityManager: ConnectivityManager? = appContext.getSystemService()

    override suspend fun awaitConnection() {
        // The flow's first emission is the current snapshot, so this returns at once when already
        // connected. Otherwise it waits for a callback that reports a connected network.
        currentConnectionInfoEvent.first { it != null }
    }

    @Suppress("DEPRECATION")
    override fun currentConnectionInfo(): ConnectionInfo? {
        val manager = connectivityManager ?: return null
        val networkInfo = manager.activeNetworkInfo ?: return null
        // A network that is active but not yet connected counts as offline.
        if (!networkInfo.isConnected) return null
        return ConnectionInfo(
            type = networkInfo.toConnectionType(),
            isMetered = manager.isActiveNetworkMetered,
        )
    }

    /**
     * Each collector registers its own network callback, removed when its collection ends.
     */
    override val currentConnectionInfoEvent: Flow<ConnectionInfo?> = callbackFlow {
        val callback = object : ConnectivityManager.NetworkCallback() {
            // Each callback ignores its network argument and re-reads the active network. So a
            // change on a secondary network emits the active one's state, which
            // distinctUntilChanged drops if nothing differs.
            override fun onAvailable(network: Network) {
                trySend(currentConnectionInfo())
            }

            override fun onLost(network: Network) {
                trySend(currentConnectionInfo())
            }

            override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
                trySend(currentConnectionInfo())
            }
        }
        // Sent before registering so a collector gets a value even if no callback ever fires.
        trySend(currentConnectionInfo())
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        connectivityManager?.registerNetworkCallback(request, callback)
        // Keeps the flow open until the collector cancels, then removes this collector's callback.
        awaitClose { connectivityManager?.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged()

    @Suppress("DEPRECATION")
    private fun NetworkInfo.toConnectionType(): ConnectionType = when (type) {
        ConnectivityManager.TYPE_WIFI -> ConnectionType.WIFI
        ConnectivityManager.TYPE_ETHERNET -> ConnectionType.Ethernet
        // All mobile variants take their generation from the subtype; e.g. TYPE_MOBILE with
        // NETWORK_TYPE_LTE gives Mobile4g.
        ConnectivityManager.TYPE_MOBILE,
        ConnectivityManager.TYPE_MOBILE_DUN,
        ConnectivityManager.TYPE_MOBILE_HIPRI -> subtype.toMobileConnectionType()
        else -> ConnectionType.Unknown
    }

    /**
     * Any subtype not listed below gives MobileUnknown.
     */
    private fun Int.toMobileConnectionType(): ConnectionType = when (this) {
        TelephonyManager.NETWORK_TYPE_GPRS,
        TelephonyManager.NETWORK_TYPE_EDGE,
        TelephonyManager.NETWORK_TYPE_CDMA,
        TelephonyManager.NETWORK_TYPE_1xRTT,
        TelephonyManager.NETWORK_TYPE_IDEN,
        TelephonyManager.NETWORK_TYPE_GSM -> ConnectionType.Mobile2g
        TelephonyManager.NETWORK_TYPE_UMTS,
        TelephonyManager.NETWORK_TYPE_EVDO_0,
        TelephonyManager.NETWORK_TYPE_EVDO_A,
        TelephonyManager.NETWORK_TYPE_EVDO_B,
        TelephonyManager.NETWORK_TYPE_HSDPA,
        TelephonyManager.NETWORK_TYPE_HSUPA,
        TelephonyManager.NETWORK_TYPE_HSPA,
        TelephonyManager.NETWORK_TYPE_EHRPD,
        TelephonyManager.NETWORK_TYPE_HSPAP,
        TelephonyManager.NETWORK_TYPE_TD_SCDMA -> ConnectionType.Mobile3g
        TelephonyManager.NETWORK_TYPE_LTE,
        TelephonyManager.NETWORK_TYPE_IWLAN -> ConnectionType.Mobile4g
        else -> ConnectionType.MobileUnknown
    }
}

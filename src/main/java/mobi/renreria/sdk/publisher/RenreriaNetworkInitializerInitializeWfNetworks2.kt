package mobi.renreria.sdk.publisher

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import mobi.renreria.sdk.internal.adapter.AdNetworkInitializer

/**
 * Launches initialization for every waterfall ad network configured in
 * [Renreria.config.adNetworks] that has a registered [AdNetworkInitializer]. Configurations
 * without a registered initializer are skipped silently.
 */
internal fun CoroutineScope.initializeWfNetworks(activity: Activity) {
    // The map is read once, before any launch, so every coroutine looks networks up in the same
    // map.
    val initializers = Renreria.adNetworkFactories.initializers
    Renreria.config.adNetworks.forEach { networkConfig ->
        launch {
            // A network with no matching key yields null and is skipped. Launches run
            // independently, so there is no ordering between networks.
            initializers[networkConfig.network]?.initialize(
                activity,
                networkConfig.config,
                Renreria.privacy,
            )
        }
    }
}

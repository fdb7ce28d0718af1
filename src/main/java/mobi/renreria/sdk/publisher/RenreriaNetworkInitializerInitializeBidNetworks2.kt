package mobi.renreria.sdk.publisher

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import mobi.renreria.sdk.internal.adapter.AdNetworkInitializer

/**
 * Launches initialization for every bid ad network configured in [Renreria.config.bidAdNetworks]
 * that has a registered [AdNetworkInitializer]. Configurations without a registered
 * initializer are skipped silently.
 */
internal fun CoroutineScope.initializeBidNetworks(activity: Activity) {
    // The map is read once, before any launch, so every coroutine looks networks up in the same
    // map. It holds the external bidder's initializers too, which are set up the same way.
    val initializers = Renreria.bidAdNetworkFactories.initializers + Renreria.externalBidAdNetworkFactories.initializers
    Renreria.config.bidAdNetworks.forEach { networkConfig ->
        launch {
            // A config with no matching key yields null, so nothing runs. Each network gets its
            // own coroutine, so one slow init does not hold up the others.
            initializers[networkConfig.bidAdNetwork]?.initialize(
                activity,
                networkConfig.config,
                Renreria.privacy,
            )
        }
    }
}

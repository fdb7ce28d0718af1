/*
 * Suspending setup of an ad network from string config and observable privacy, returning success
 * or an error.
 */
package mobi.renreria.sdk.internal.adapter

import android.app.Activity
import kotlinx.coroutines.flow.StateFlow

interface AdNetworkInitializer {
    suspend fun initialize(activity: Activity, config: Map<String, String>, privacy: StateFlow<Privacy>): InitializationResult
}

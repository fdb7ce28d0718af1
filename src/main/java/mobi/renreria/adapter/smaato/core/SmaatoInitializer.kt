/*
 * Starts the Smaato SDK once per process with the application context and the config's publisherID
 * entry, and returns Success on every call.
 */
package mobi.renreria.adapter.smaato.core

import android.app.Activity
import com.smaato.sdk.core.SmaatoSdk
import kotlinx.coroutines.flow.StateFlow
import mobi.renreria.sdk.internal.adapter.AdNetworkInitializer
import mobi.renreria.sdk.internal.adapter.InitializationResult
import mobi.renreria.sdk.internal.adapter.Privacy

object SmaatoInitializer : AdNetworkInitializer {

    private var isInitialized = false

    override suspend fun initialize(
        activity: Activity,
        config: Map<String, String>,
        privacy: StateFlow<Privacy>
    ): InitializationResult {
        // Later calls return early without calling SmaatoSdk again.
        if (isInitialized) return InitializationResult.Success
        SmaatoSdk.init(activity.application, config["publisherID"] ?: "")
        // The flag is set only after init returns, so if init throws, the next call tries again.
        isInitialized = true
        return InitializationResult.Success
    }
}

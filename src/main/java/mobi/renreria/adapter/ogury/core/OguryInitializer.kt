/*
 * Starts the Ogury SDK at most once, using the assetKey from the network config, or an empty key
 * when none is set. It then links the consent stored in shared preferences to Ogury.
 */
package mobi.renreria.adapter.ogury.core

import android.app.Activity
import com.ogury.sdk.Ogury
import com.ogury.sdk.OguryConfiguration
import kotlinx.coroutines.flow.StateFlow
import mobi.renreria.sdk.internal.adapter.AdNetworkInitializer
import mobi.renreria.sdk.internal.adapter.InitializationResult
import mobi.renreria.sdk.internal.adapter.Privacy

internal object OguryInitializer: AdNetworkInitializer {
    val ENABLE_LOGS = false
    private var isInitialized = false

    override suspend fun initialize(
        activity: Activity,
        config: Map<String, String>,
        privacy: StateFlow<Privacy>
    ): InitializationResult {
        // Repeat calls return Success without restarting Ogury or registering a second preference
        // listener.
        if (isInitialized) return InitializationResult.Success
        val assetKey = config["assetKey"].orEmpty()
        Ogury.start(
            OguryConfiguration
                .Builder(activity.applicationContext, assetKey)
                .build()
        )
        listenToPrivacyChanges(appContext = activity.applicationContext, assetKey = assetKey)
        // This flag is set only after the start and the listener registration, so the guard at the
        // top skips both on later calls.
        isInitialized = true
        return InitializationResult.Success
    }
}

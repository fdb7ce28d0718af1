package mobi.renreria.adapter.applovinmax.core

import android.app.Activity
import com.applovin.mediation.MaxSdk
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.StateFlow
import mobi.renreria.sdk.internal.adapter.AdNetworkInitializer
import mobi.renreria.sdk.internal.adapter.InitializationResult
import mobi.renreria.sdk.internal.adapter.Privacy

/**
 * Starts the AppLovin MAX SDK with the `sdkKey` of its config, once; MAX loads no ad before it.
 */
object AppLovinMaxBidInitializer : AdNetworkInitializer {

    /**
     * Set only inside MAX's completion callback, so a call made before that callback still goes
     * through MaxSdk.initialize.
     */
    private var isInitialized = false

    override suspend fun initialize(
        activity: Activity,
        config: Map<String, String>,
        privacy: StateFlow<Privacy>
    ): InitializationResult {
        // Once MAX has started, later calls return success without suspending.
        if (isInitialized) return InitializationResult.Success

        // Suspends until MAX reports that it has started.
        return suspendCoroutine { continuation ->
            MaxSdk.initialize(activity.applicationContext, config["sdkKey"]) {
                isInitialized = true
                // Each suspended call is resumed once, from MAX's completion callback.
                continuation.resume(InitializationResult.Success)
            }
        }
    }
}

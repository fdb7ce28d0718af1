/*
 * Starts the Mobile Ads SDK for this adapter. It suspends the caller until the SDK's completion
 * callback runs and then returns Success. Before startup begins, privacy state is routed to
 * updatePrivacy.
 */
package mobi.renreria.adapter.admob.core

import android.app.Activity
import com.google.android.gms.ads.MobileAds
import kotlinx.coroutines.flow.StateFlow
import mobi.renreria.sdk.internal.adapter.AdNetworkInitializer
import mobi.renreria.sdk.internal.adapter.InitializationResult
import mobi.renreria.sdk.internal.adapter.Privacy
import mobi.renreria.sdk.internal.adapter.listen
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

public object AdMobInitializer:
    AdNetworkInitializer {

    /**
     * Becomes true only inside the completion callback. After that, later calls return Success at
     * once and do not subscribe to privacy again.
     */
    private var isInitialized = false

    override suspend fun initialize(
        activity: Activity,
        config: Map<String, String>,
        privacy: StateFlow<Privacy>
    ): InitializationResult {
        if (isInitialized) {
            return InitializationResult.Success
        }
        // Each privacy value delivered by listen is applied to AdMob's request configuration
        // through updatePrivacy.
        privacy.listen(::updatePrivacy)

        // Bridges the callback-based startup into this suspend function, which resumes once the
        // SDK reports completion.
        return suspendCoroutine { continuation ->
            MobileAds.initialize(activity) {
                isInitialized = true
                continuation.resume(InitializationResult.Success)
            }
        }
    }
}

/*
 * Starts the Audience Network SDK if it is not already running. It then sets a flag that
 * FBBidInitializer.isInitialized exposes to FBBidTokenSource.
 */
package mobi.renreria.adapter.fb.core

import android.app.Activity
import com.facebook.ads.AudienceNetworkAds
import kotlinx.coroutines.flow.StateFlow
import mobi.renreria.sdk.internal.adapter.AdNetworkInitializer
import mobi.renreria.sdk.internal.adapter.InitializationResult
import mobi.renreria.sdk.internal.adapter.Privacy

internal object FBInitializer : AdNetworkInitializer {

    private var isInitialized = false

    fun isInitialized() = isInitialized

    override suspend fun initialize(
        activity: Activity,
        config: Map<String, String>,
        privacy: StateFlow<Privacy>,
    ): InitializationResult {
        if (!AudienceNetworkAds.isInitialized(activity)) {
            AudienceNetworkAds.initialize(activity.applicationContext)
        }
        // The flag is set right after the start call on both paths. Success is returned even when
        // the SDK was already running.
        isInitialized = true
        return InitializationResult.Success
    }
}

/*
 * Prepares the Audience Network SDK for bidding: initialize saves the activity's application
 * context in the shared appContext, then hands off to FBInitializer and returns its result
 * unchanged.
 */
package mobi.renreria.adapter.fb.core

import android.app.Activity
import android.content.Context
import kotlinx.coroutines.flow.StateFlow
import mobi.renreria.sdk.internal.adapter.AdNetworkInitializer
import mobi.renreria.sdk.internal.adapter.InitializationResult
import mobi.renreria.sdk.internal.adapter.Privacy

/**
 * FBBidTokenSource reads this when it fetches a bidder token. It is assigned only in
 * FBBidInitializer.initialize.
 */
internal lateinit var appContext: Context

internal object FBBidInitializer : AdNetworkInitializer {

    internal fun isInitialized() = FBInitializer.isInitialized()

    override suspend fun initialize(
        activity: Activity,
        config: Map<String, String>,
        privacy: StateFlow<Privacy>,
    ): InitializationResult {
        appContext = activity.applicationContext
        return FBInitializer.initialize(
            activity, config, privacy
        )
    }
}

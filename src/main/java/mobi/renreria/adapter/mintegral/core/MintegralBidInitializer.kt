/*
 * Records the application context in the package-level appContext, then hands initialization to
 * MintegralInitializer and exposes its isInitialized flag. MintegralBidTokenSource reads both, so
 * initialize must run before any token can be produced.
 */
package mobi.renreria.adapter.mintegral.core

import android.app.Activity
import android.content.Context
import kotlinx.coroutines.flow.StateFlow
import mobi.renreria.sdk.internal.adapter.AdNetworkInitializer
import mobi.renreria.sdk.internal.adapter.InitializationResult
import mobi.renreria.sdk.internal.adapter.Privacy

internal var appContext: Context? = null

internal object MintegralBidInitializer : AdNetworkInitializer {
    override suspend fun initialize(
        activity: Activity,
        config: Map<String, String>,
        privacy: StateFlow<Privacy>
    ): InitializationResult {
        appContext = activity.applicationContext

        return MintegralInitializer.initialize(activity, config, privacy)
    }

    internal fun isInitialized() = MintegralInitializer.isInitialized
}

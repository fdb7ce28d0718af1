/*
 * Configures the AdColony SDK once and keeps it in step with privacy settings. The first
 * initialize call subscribes updatePrivacy to the privacy flow. It then passes appID and the
 * comma-separated zoneIds from config to AdColony.configure. Later calls skip all of that and
 * still report Success.
 */
package mobi.renreria.adapter.adcolony.core

import android.app.Activity

import com.adcolony.sdk.AdColony

import kotlinx.coroutines.flow.StateFlow

import mobi.renreria.sdk.internal.adapter.AdNetworkInitializer
import mobi.renreria.sdk.internal.adapter.InitializationResult
import mobi.renreria.sdk.internal.adapter.Privacy
import mobi.renreria.sdk.internal.adapter.listen

internal object AdColonyInitializer : AdNetworkInitializer {
    val ENABLE_LOGS = false

    var isInitialized = false
        private set

    override suspend fun initialize(
        activity: Activity,
        config: Map<String, String>,
        privacy: StateFlow<Privacy>,
    ): InitializationResult {
        if (!isInitialized) {
            privacy.listen(::updatePrivacy)

            val appId = config["appID"].orEmpty()
            val zoneIds = parseZoneIds(config["zoneIds"])

            AdColony.configure(activity, appId, *zoneIds)
        }

        isInitialized = true

        return InitializationResult.Success
    }
}

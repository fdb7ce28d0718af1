/*
 * Initializes the Pangle SDK once per process from the adapter config and the current privacy
 * state, then keeps the SDK's consent flags in line with later privacy values. initialize returns
 * Success at once when a previous call finished. Otherwise it hands updatePrivacy to the privacy
 * flow's listen helper, builds a TTAdConfig from the "appID" entry and the privacy snapshot, and
 * starts the SDK with the application context.
 */
package mobi.renreria.adapter.pangle.core

import android.app.Activity

import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk

import kotlinx.coroutines.flow.StateFlow

import mobi.renreria.sdk.internal.adapter.AdNetworkInitializer
import mobi.renreria.sdk.internal.adapter.InitializationResult
import mobi.renreria.sdk.internal.adapter.Privacy
import mobi.renreria.sdk.internal.adapter.listen

internal object PangleInitializer : AdNetworkInitializer {
    /**
     * Set only after TTAdSdk.init returns, so a second initialize call skips both the listener
     * registration and the SDK start.
     */
    private var isInitialized = false

    override suspend fun initialize(
        activity: Activity,
        config: Map<String, String>,
        privacy: StateFlow<Privacy>
    ): InitializationResult {
        if (isInitialized) return InitializationResult.Success

        privacy.listen(::updatePrivacy)

        val appId = config["appID"]

        val pangleConfigBuilder = TTAdConfig.Builder()
        pangleConfigBuilder.appId(appId)
        pangleConfigBuilder.appName(appId)
        // Only privacy fields that are non-null are written, so an unknown consent leaves the
        // SDK's own default in place.
        with(privacy.value) {
            gdprConsent?.let { gdprConsent ->
                pangleConfigBuilder.setGDPR(gdprConsent.toGdprConsent())
            }
            underAgeOfConsent?.let { underAgeOfConsent ->
                pangleConfigBuilder.coppa(underAgeOfConsent.toCoppa())
            }
        }

        val pangleConfig = pangleConfigBuilder.build()
        // The application context is passed, not the Activity, so the SDK does not keep the
        // Activity alive.
        TTAdSdk.init(activity.applicationContext, pangleConfig)

        isInitialized = true
        return InitializationResult.Success
    }

    /**
     * Pushes changed privacy values to the running ad manager, again skipping null fields so
     * unknown values don't overwrite earlier ones.
     */
    private fun updatePrivacy(privacy: Privacy) {
        val ttAdManager = TTAdSdk.getAdManager()
        privacy.gdprConsent?.let { gdprConsent ->
            ttAdManager.setGdpr(gdprConsent.toGdprConsent())
        }
        privacy.underAgeOfConsent?.let { underAgeOfConsent ->
            ttAdManager.setCoppa(underAgeOfConsent.toCoppa())
        }
    }

    // Pangle expects 0 when the user consents and 1 when they don't.
    private fun Boolean.toGdprConsent(): Int = if (this) 0 else 1

    /**
     * For example, underAgeOfConsent = true becomes coppa 1 and false becomes 0.
     */
    private fun Boolean.toCoppa(): Int = if (this) 1 else 0
}

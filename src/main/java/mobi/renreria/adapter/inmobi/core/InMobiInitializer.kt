/*
 * Initializes the InMobi SDK once and forwards GDPR consent changes to it. initialize() registers
 * the privacy listener and then suspends until the SDK's completion callback resumes it. A null
 * error maps to Success and sets the flag, so later calls return Success at once. Any error is
 * returned as text and leaves the flag unset.
 */
package mobi.renreria.adapter.inmobi.core

import android.app.Activity
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.StateFlow
import mobi.renreria.sdk.internal.adapter.AdNetworkInitializer
import mobi.renreria.sdk.internal.adapter.InitializationResult
import mobi.renreria.sdk.internal.adapter.Privacy
import mobi.renreria.sdk.internal.adapter.listen
import org.json.JSONObject

object InMobiInitializer : AdNetworkInitializer {

    /**
     * A compile-time false, so every logging branch in the adapter is skipped.
     */
    internal val ENABLE_LOGS = false
    /**
     * Set only inside the success branch of the init callback.
     */
    private var isInitialized = false

    override suspend fun initialize(
            activity: Activity,
            config: Map<String, String>,
            privacy: StateFlow<Privacy>): InitializationResult {

        // Runs before the early return, so the log level is applied on repeat calls too.
        if (ENABLE_LOGS) InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG)
        if (isInitialized) return InitializationResult.Success
        privacy.listen(::updatePrivacy)

        return suspendCoroutine { continuation ->
            InMobiSdk.init(activity.applicationContext, config["accountID"] ?: "", null, object : SdkInitializationListener {
                override fun onInitializationComplete(error: Error?) {
                    // A non-null Error becomes Error(error.toString()); null falls through the
                    // elvis to Success, which sets isInitialized before resuming.
                    continuation.resume(error?.toString()?.let {
                        InitializationResult.Error(it)
                    } ?: InitializationResult.Success.also {
                        isInitialized = true
                    })
                }
            })
        }
    }

    private fun updatePrivacy(privacy: Privacy) {
        // A null consent skips the update, so no consent object is sent for that privacy value.
        privacy.gdprConsent?.run {
            InMobiSdk.updateGDPRConsent(JSONObject().apply {
                put("gdpr_consent_available", this@run)
                // "gdpr" is always sent as "1" whenever a consent value is present.
                put("gdpr", "1")
            })
        }
    }
}

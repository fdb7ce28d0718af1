/*
 * Starts the Chartboost SDK once per process and keeps its data-use consent in step with a privacy
 * state flow. The first initialize call stores the application context, subscribes updatePrivacy
 * to the flow and starts the SDK with the appID and appSignature config values; later calls only
 * refresh the context and report success.
 */
package mobi.renreria.adapter.chartboost.core

import android.app.Activity
import android.content.Context
import com.chartboost.sdk.Chartboost
import com.chartboost.sdk.Privacy.model.CCPA
import com.chartboost.sdk.Privacy.model.GDPR
import kotlinx.coroutines.flow.StateFlow
import mobi.renreria.sdk.internal.adapter.AdNetworkInitializer
import mobi.renreria.sdk.internal.adapter.InitializationResult
import mobi.renreria.sdk.internal.adapter.Privacy
import mobi.renreria.sdk.internal.adapter.listen

object ChartboostInitializer : AdNetworkInitializer {
    val ENABLE_LOGS = false

    private lateinit var appContext: Context
    private var isInitialized = false

    override suspend fun initialize(activity: Activity, config: Map<String, String>, privacy: StateFlow<Privacy>): InitializationResult {
        // Set before the early return and before subscribing, so updatePrivacy never reads the
        // lateinit context unset.
        appContext = activity.applicationContext
        if (isInitialized) {
            return InitializationResult.Success
        }
        privacy.listen(::updatePrivacy)
        Chartboost.startWithAppId(
            activity.applicationContext,
            config["appID"] ?: "",
            config["appSignature"] ?: ""
        )

        isInitialized = true
        return InitializationResult.Success
    }

    private fun updatePrivacy(privacy: Privacy) {
        // A null value means no choice was given and nothing is sent; true maps to behavioral
        // consent, false to non-behavioral.
        privacy.gdprConsent?.let {
            Chartboost.addDataUseConsent(appContext, GDPR(if (it) GDPR.GDPR_CONSENT.BEHAVIORAL else GDPR.GDPR_CONSENT.NON_BEHAVIORAL))
        }
        privacy.ccpaDoNotSell?.let {
            // Do-not-sell true becomes an opt-out of sale, false an opt-in; null is skipped.
            Chartboost.addDataUseConsent(appContext, CCPA(if (it) CCPA.CCPA_CONSENT.OPT_OUT_SALE else CCPA.CCPA_CONSENT.OPT_IN_SALE))
        }
    }
}

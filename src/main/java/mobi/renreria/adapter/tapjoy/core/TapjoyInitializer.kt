/*
 * Connects the Tapjoy SDK once and returns the outcome as a suspended InitializationResult. A call
 * suspends until Tapjoy's connect listener answers. After a success, the shared flag makes later
 * calls return Success at once. A failure leaves the flag unset, so the next call connects again.
 * Privacy values from the flow are pushed into Tapjoy's privacy policy, and a successful connect
 * also starts activity lifecycle forwarding.
 */
package mobi.renreria.adapter.tapjoy.core

import android.app.Activity

import com.tapjoy.TJConnectListener
import com.tapjoy.Tapjoy

import java.util.Hashtable

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.flow.StateFlow

import mobi.renreria.sdk.internal.adapter.AdNetworkInitializer
import mobi.renreria.sdk.internal.adapter.InitializationResult
import mobi.renreria.sdk.internal.adapter.Privacy
import mobi.renreria.sdk.internal.adapter.listen

internal object TapjoyInitializer: AdNetworkInitializer {
    val ENABLE_LOGS = false
    /**
     * Set only in the connect success callback and never reset.
     */
    private var isInitialized = false
    override suspend fun initialize(activity: Activity, config: Map<String, String>, privacy: StateFlow<Privacy>)
            = suspendCoroutine<InitializationResult> { continuation ->
        if (isInitialized) {
            continuation.resume(InitializationResult.Success)
            return@suspendCoroutine
        }
        // Runs on every call that gets past the flag check, including retries after a failed
        // connect.
        privacy.listen(::updatePrivacy)
        Tapjoy.setDebugEnabled(ENABLE_LOGS)
        Tapjoy.setActivity(activity)
        // A missing sdkKey entry falls back to an empty string instead of failing here, and the
        // connect flags table is passed empty.
        Tapjoy.connect(activity.applicationContext, config["sdkKey"] ?: "",
            Hashtable<String, Any>(), object : TJConnectListener {
                override fun onConnectSuccess() {
                    isInitialized = true
                    ActivityLifecycleListener.tryStartListening(activity)
                    continuation.resume(InitializationResult.Success)
                }

                // isInitialized stays false, so a later initialize call goes through the whole
                // connect again.
                override fun onConnectFailure() {
                    continuation.resume(InitializationResult.Error())
                }
            })
    }

    private fun updatePrivacy(privacy: Privacy) {
        val tjPrivacyPolicy = Tapjoy.getPrivacyPolicy()

        // Each field is applied only when it is non-null, so an unknown value leaves Tapjoy's
        // current setting as it is. A known GDPR consent, true or false, also marks the user as
        // subject to GDPR.
        privacy.gdprConsent?.let { consentGDPR ->
            tjPrivacyPolicy.setUserConsent(if (consentGDPR) "1" else "0")
            tjPrivacyPolicy.setSubjectToGDPR(true)
        }

        privacy.ccpaDoNotSell?.let { ccpaDoNotSell ->
            // US Privacy string: the third character is Y when the user opts out of sale, N otherwise
            tjPrivacyPolicy.setUSPrivacy(if (ccpaDoNotSell) "1YYN" else "1YNN")
        }

        privacy.underAgeOfConsent?.let {
            tjPrivacyPolicy.setBelowConsentAge(it)
        }
    }
}

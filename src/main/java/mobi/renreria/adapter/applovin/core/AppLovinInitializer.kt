/*
 * Starts the AppLovin SDK and keeps its instance for the interstitial factory. A call builds
 * settings from the activity, subscribes to privacy updates, fetches the SDK with the configured
 * key, then suspends until AppLovin reports that initialization finished.
 */
package mobi.renreria.adapter.applovin.core

import android.app.Activity
import android.content.Context
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkSettings
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.StateFlow
import mobi.renreria.sdk.internal.adapter.AdNetworkInitializer
import mobi.renreria.sdk.internal.adapter.InitializationResult
import mobi.renreria.sdk.internal.adapter.Privacy
import mobi.renreria.sdk.internal.adapter.listen

/**
 * @suppress
 */
object AppLovinInitializer : AdNetworkInitializer {

    private lateinit var appContext: Context

    private var isInitialized = false

    /**
     * Stays null until initialize assigns it, and AppLovinInterstitialFactory returns a failure
     * while it is null.
     */
    var applovinSdkInstance: AppLovinSdk? = null

    override suspend fun initialize(
        activity: Activity,
        config: Map<String, String>,
        privacy: StateFlow<Privacy>
    ): InitializationResult {
        // Once the completion callback has set the flag, later calls return at once without
        // touching the SDK again.
        if (isInitialized) return InitializationResult.Success
        // updatePrivacy reads appContext, so it is assigned before the privacy subscription below.
        appContext = activity.applicationContext

        privacy.listen { updatePrivacy(it) }

        val applovinSdkSettings = AppLovinSdkSettings(activity)

        applovinSdkInstance =
            AppLovinSdk.getInstance(config["sdkKey"], applovinSdkSettings, activity)

        // Turns AppLovin's completion callback into the result of this suspend call, which is
        // always Success.
        return suspendCoroutine { continuation ->
            applovinSdkInstance?.initializeSdk {
                isInitialized = true
                continuation.resume(InitializationResult.Success)
            }
        }
    }

    /**
     * Only non-null privacy fields are forwarded, and a null field makes no call to AppLovin.
     */
    private fun updatePrivacy(privacy: Privacy) {
        privacy.gdprConsent?.let { hasGivenConsent ->
            AppLovinPrivacySettings.setHasUserConsent(hasGivenConsent, appContext)
        }
        privacy.ccpaDoNotSell?.let { doNotSell ->
            AppLovinPrivacySettings.setDoNotSell(doNotSell, appContext)
        }
        privacy.underAgeOfConsent?.let { isAgeRestrictedUser ->
            AppLovinPrivacySettings.setIsAgeRestrictedUser(isAgeRestrictedUser, appContext)
        }
    }
}

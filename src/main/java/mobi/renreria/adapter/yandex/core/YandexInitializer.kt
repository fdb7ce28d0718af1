/*
 * Sets up the Yandex network once by subscribing to privacy updates and forwarding GDPR consent to
 * MobileAds. It returns success on every call.
 */
package mobi.renreria.adapter.yandex.core

import android.app.Activity

import com.yandex.mobile.ads.MobileAds

import kotlinx.coroutines.flow.StateFlow

import mobi.renreria.sdk.internal.adapter.AdNetworkInitializer
import mobi.renreria.sdk.internal.adapter.InitializationResult
import mobi.renreria.sdk.internal.adapter.Privacy
import mobi.renreria.sdk.internal.adapter.listen

object YandexInitializer : AdNetworkInitializer {

    /**
     * Set only after the privacy subscription, so later initialize calls return early without
     * subscribing again.
     */
    private var isInitialized = false

    override suspend fun initialize(
        activity: Activity,
        config: Map<String, String>,
        privacy: StateFlow<Privacy>
    ): InitializationResult {
        if (isInitialized) return InitializationResult.Success
        privacy.listen(::updatePrivacy)
        isInitialized = true
        return InitializationResult.Success
    }

    private fun updatePrivacy(privacy: Privacy) {
        val consent = privacy.gdprConsent
        // A null consent leaves whatever consent Yandex already holds unchanged rather than
        // clearing it.
        if (consent != null) {
            MobileAds.setUserConsent(consent)
        }
    }

}

/*
 * Starts the Vungle SDK once, turning its callback-based init into a suspending call, and keeps
 * its consent state in step with the shared privacy flow. initialize returns Success at once if
 * the SDK already reports being initialized. Otherwise it registers wrapper info, builds settings
 * and calls Vungle.init, then suspends until the callback from initCallback resumes the
 * continuation with a success or an error result. Only after success does it start listening to
 * privacy changes, so this path sends consent updates to the SDK only once it is running.
 */
package mobi.renreria.adapter.vungle.core

import android.app.Activity

import com.vungle.warren.InitCallback
import com.vungle.warren.Plugin
import com.vungle.warren.Vungle
import com.vungle.warren.VungleApiClient
import com.vungle.warren.VungleSettings
import com.vungle.warren.error.VungleException

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.flow.StateFlow

import mobi.renreria.sdk.internal.adapter.AdNetworkInitializer
import mobi.renreria.sdk.internal.adapter.InitializationResult
import mobi.renreria.sdk.internal.adapter.Privacy
import mobi.renreria.sdk.internal.adapter.listen

object VungleInitializer : AdNetworkInitializer {

    override suspend fun initialize(
            activity: Activity,
            config: Map<String, String>,
            privacy: StateFlow<Privacy>
    ): InitializationResult =
            if (isInitialized) {
                InitializationResult.Success
            } else {
                // The continuation must be resumed once, and the callback does this from either
                // onSuccess or onError.
                suspendCoroutine { continuation ->
                    Plugin.addWrapperInfo(
                            VungleApiClient.WrapperFramework.vunglehbs,
                            "5.0.0"
                    )

                    val settings = VungleSettings.Builder()
                            .disableBannerRefresh()
                            .build()

                    Vungle.init(
                            config["appID"].orEmpty(),
                            activity.applicationContext,
                            initCallback(privacy, continuation),
                            settings
                    )
                }
            }


    private fun updatePrivacy(privacy: Privacy) {
        privacy.gdprConsent?.let {
            // Consent true maps to OPTED_IN and false to OPTED_OUT; a null value leaves the SDK's
            // GDPR status unchanged.
            Vungle.updateConsentStatus(
                    if (it) {
                        Vungle.Consent.OPTED_IN
                    } else {
                        Vungle.Consent.OPTED_OUT
                    },
                    CONSENT_MESSAGE_VERSION
            )
        }

        privacy.ccpaDoNotSell?.let {
            // The mapping is inverted here: doNotSell true gives OPTED_OUT and false gives
            // OPTED_IN; null skips the call.
            Vungle.updateCCPAStatus(
                    if (it) {
                        Vungle.Consent.OPTED_OUT
                    } else {
                        Vungle.Consent.OPTED_IN
                    }
            )
        }
    }

    private fun initCallback(
            privacy: StateFlow<Privacy>,
            continuation: Continuation<InitializationResult>
    ) =
            object : InitCallback {
                override fun onSuccess() {

                    // Subscribes updatePrivacy to the privacy flow only after the SDK reports
                    // success.
                    privacy.listen(::updatePrivacy)

                    continuation.resume(InitializationResult.Success)
                }

                override fun onError(exception: VungleException) {
                    // The exception's detail is dropped, and callers see only a generic error
                    // result.
                    continuation.resume(InitializationResult.Error())
                }

                override fun onAutoCacheAdAvailable(id: String) {}
            }

    /**
     * Queries the SDK on each read instead of caching a flag.
     */
    val isInitialized get() = Vungle.isInitialized()

    private const val CONSENT_MESSAGE_VERSION = "1.0.0"
}

/*
 * Initializes the Fyber Marketplace SDK and turns its callback into a suspending call that returns
 * Success or Error. Before starting, it subscribes updatePrivacy to the privacy flow so that later
 * consent changes reach the SDK. Once a call succeeds, the isInitialized flag makes later calls
 * return Success at once.
 */
package mobi.renreria.adapter.fyber.core

import android.app.Activity
import com.fyber.inneractive.sdk.external.InneractiveAdManager
import com.fyber.inneractive.sdk.external.OnFyberMarketplaceInitializedListener
import com.fyber.inneractive.sdk.external.OnFyberMarketplaceInitializedListener.FyberInitStatus
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.StateFlow
import mobi.renreria.sdk.internal.adapter.AdNetworkInitializer
import mobi.renreria.sdk.internal.adapter.InitializationResult
import mobi.renreria.sdk.internal.adapter.Privacy
import mobi.renreria.sdk.internal.adapter.listen

internal object FyberInitializer : AdNetworkInitializer {
    /**
     * Set only inside the success callback, so a failed attempt leaves it false and the next
     * initialize call tries again.
     */
    private var isInitialized: Boolean = false

    override suspend fun initialize(
        activity: Activity,
        config: Map<String, String>,
        privacy: StateFlow<Privacy>,
    ): InitializationResult = if (isInitialized) {
        InitializationResult.Success
    } else {
        privacy.listen(::updatePrivacy)
        // The caller stays suspended until Fyber invokes the listener below, which resumes it with
        // the mapped result.
        suspendCoroutine {
            InneractiveAdManager.initialize(
                activity.applicationContext,
                config["appID"].orEmpty(),
                object : OnFyberMarketplaceInitializedListener {
                    override fun onFyberMarketplaceInitialized(status: FyberInitStatus) {
                        val result = if (status == FyberInitStatus.SUCCESSFULLY) {
                            isInitialized = true
                            InitializationResult.Success
                        } else {
                            InitializationResult.Error()
                        }
                        it.resume(result)
                    }
                },
            )
        }
    }

    /**
     * Runs for each privacy value from the flow. A null field skips its setter, so the SDK keeps
     * whatever it was last given for that setting.
     */
    private fun updatePrivacy(privacy: Privacy) {
        privacy.gdprConsent?.let(InneractiveAdManager::setGdprConsent)
        // IAB US privacy string: the third character marks opt-out of sale
        privacy.ccpaDoNotSell?.let {
            InneractiveAdManager.setUSPrivacyString(if (it) "1YYN" else "1YNN")
        }
    }
}

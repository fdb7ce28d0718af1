/*
 * Initializes IronSource once per process. On the first call it subscribes privacy updates and
 * starts lifecycle forwarding. It then inits banners in regular mode and interstitial and rewarded
 * in demand-only mode, both with the configured app key.
 */
package mobi.renreria.adapter.ironsource.core

import android.app.Activity
import com.ironsource.mediationsdk.IronSource
import kotlinx.coroutines.flow.StateFlow
import mobi.renreria.sdk.internal.adapter.AdNetworkInitializer
import mobi.renreria.sdk.internal.adapter.InitializationResult
import mobi.renreria.sdk.internal.adapter.Privacy
import mobi.renreria.sdk.internal.adapter.listen

internal object IronSourceInitializer : AdNetworkInitializer {
    val ENABLE_LOGS = false

    /**
     * Set only after both init calls return, so repeat calls return Success without reading config
     * or privacy again.
     */
    private var isInitialized = false

    override suspend fun initialize(
        activity: Activity,
        config: Map<String, String>,
        privacy: StateFlow<Privacy>
    ): InitializationResult {
        if (isInitialized) {
            return InitializationResult.Success
        }

        privacy.listen(::updatePrivacy)
        // Forwards every activity's resume and pause to IronSource from now on.
        ActivityLifecycleListener.tryStartListening(activity)

        val appKey = config["appKey"] ?: ""

        IronSource.init(activity, appKey, IronSource.AD_UNIT.BANNER)
        IronSource.initISDemandOnly(
            activity,
            appKey,
            IronSource.AD_UNIT.INTERSTITIAL,
            IronSource.AD_UNIT.REWARDED_VIDEO
        )

        isInitialized = true
        return InitializationResult.Success
    }

    /**
     * Only non-null fields are pushed, so a null leaves IronSource's earlier setting for that
     * field unchanged.
     */
    private fun updatePrivacy(privacy: Privacy) {
        privacy.gdprConsent?.let { IronSource.setConsent(it) }
        privacy.ccpaDoNotSell?.let { IronSource.setMetaData("do_not_sell", it.toString()) }
        privacy.underAgeOfConsent?.let { IronSource.setMetaData("is_child_directed", it.toString()) }
    }
}

/*
 * Sets up the Unity Ads SDK and keeps its privacy settings in step with the SDK's privacy state.
 * initialize stores the application context, registers updatePrivacy on the privacy flow, commits
 * mediation metadata, then suspends until Unity's callback resumes it with success or an error.
 * updatePrivacy needs appContext, so initialize must run before any privacy update.
 */
package mobi.renreria.adapter.unityads.core

import android.app.Activity
import android.content.Context

import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds
import com.unity3d.ads.metadata.MediationMetaData
import com.unity3d.ads.metadata.MetaData

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.flow.StateFlow

import mobi.renreria.sdk.internal.adapter.AdNetworkInitializer
import mobi.renreria.sdk.internal.adapter.InitializationResult
import mobi.renreria.sdk.internal.adapter.Privacy
import mobi.renreria.sdk.internal.adapter.listen

internal object UnityAdsInitializer : AdNetworkInitializer {

    /**
     * Reassigned on every initialize call, before the early return, so updatePrivacy writes
     * through the latest activity's application context.
     */
    private lateinit var appContext: Context

    /**
     * Set only by the completion callback, so after a failed attempt a later call runs the whole
     * setup again.
     */
    private var isInitialized: Boolean = false

    override suspend fun initialize(
        activity: Activity,
        config: Map<String, String>,
        privacy: StateFlow<Privacy>
    ): InitializationResult {
        appContext = activity.applicationContext

        if (isInitialized) {
            return InitializationResult.Success
        }

        privacy.listen(::updatePrivacy)

        val mediationMetaData = MediationMetaData(activity.applicationContext);
        mediationMetaData.setName("Renreria");
        mediationMetaData.setVersion("1.2.2");
        mediationMetaData.set("adapter_version", "1.2.2");
        mediationMetaData.commit();

        // The coroutine stays suspended until one of the two listener callbacks resumes it. A
        // missing gameID is passed as an empty string, and a null failure message becomes an empty
        // error text.
        return suspendCoroutine {
            UnityAds.initialize(
                activity,
                config["gameID"] ?: "",
                false,
                object : IUnityAdsInitializationListener {
                    override fun onInitializationComplete() {
                        isInitialized = true
                        it.resume(InitializationResult.Success)
                    }

                    override fun onInitializationFailed(
                        error: UnityAds.UnityAdsInitializationError?,
                        message: String?
                    ) {
                        it.resume(InitializationResult.Error(message ?: ""))
                    }

                }
            )
        }
    }

    private fun updatePrivacy(privacy: Privacy) {
        // Each field is optional: a null value leaves that Unity setting untouched, and each
        // present value is written and committed as its own MetaData.
        privacy.gdprConsent?.also {
            val metaData = MetaData(appContext);
            metaData.set("gdpr.consent", it);
            metaData.commit();
        }
        // Unity expects consent flags, so the "do not sell" and "under age" values are inverted
        privacy.ccpaDoNotSell?.also {
            val metaData = MetaData(appContext);
            metaData.set("privacy.consent", !it);
            metaData.commit();
        }
        privacy.underAgeOfConsent?.also {
            val metaData = MetaData(appContext);
            metaData.set("privacy.useroveragelimit", !it);
            metaData.commit();
        }
    }
}

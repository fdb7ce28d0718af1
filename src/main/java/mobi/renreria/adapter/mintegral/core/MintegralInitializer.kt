/*
 * Starts the Mintegral SDK once per process, turning its callback-based init into a suspending
 * call, and keeps the SDK's privacy settings in step with a privacy StateFlow. The first call
 * stores the context, builds the configuration from the appID and appKey entries, registers
 * updatePrivacy and suspends until init reports success or failure. After a success, later calls
 * return Success at once.
 */
package mobi.renreria.adapter.mintegral.core

import android.app.Activity
import android.content.Context
import com.mbridge.msdk.MBridgeSDK
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.mbridge.msdk.out.SDKInitStatusListener
import kotlinx.coroutines.flow.StateFlow
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import mobi.renreria.sdk.internal.adapter.AdNetworkInitializer
import mobi.renreria.sdk.internal.adapter.InitializationResult
import mobi.renreria.sdk.internal.adapter.Privacy
import mobi.renreria.sdk.internal.adapter.listen

internal object MintegralInitializer : AdNetworkInitializer {
    val ENABLE_LOGS = false

    private lateinit var appContext: Context

    var isInitialized: Boolean = false
        private set

    override suspend fun initialize(
        activity: Activity,
        config: Map<String, String>,
        privacy: StateFlow<Privacy>
    ): InitializationResult = if (isInitialized) {
        InitializationResult.Success
    } else {
        appContext = activity.applicationContext

        val sdk: MBridgeSDK = MBridgeSDKFactory.getMBridgeSDK()

        val configMap = sdk.getMBConfigurationMap(
            config["appID"].orEmpty(),
            config["appKey"].orEmpty()
        )

        // updatePrivacy reads the lateinit appContext, so the context has to be assigned before
        // this listener is registered.
        privacy.listen { updatePrivacy(it) }

        suspendCoroutine { continuation ->
            sdk.init(
                configMap,
                activity,
                object : SDKInitStatusListener {
                    override fun onInitSuccess() {
                        isInitialized = true
                        continuation.resume(InitializationResult.Success)
                    }

                    // isInitialized stays false here, so the next initialize call runs the whole
                    // setup again.
                    override fun onInitFail(message: String?) {
                        continuation.resume(InitializationResult.Error())
                    }
                }
            )
        }
    }

    private fun updatePrivacy(privacy: Privacy) {
        val sdk = MBridgeSDKFactory.getMBridgeSDK()

        // A null value leaves the SDK setting unchanged; for consent, true maps to 1 and false to
        // 0.
        privacy.gdprConsent?.let {
            sdk.setConsentStatus(appContext, if (it) 1 else 0)
        }
        privacy.ccpaDoNotSell?.let {
            sdk.setDoNotTrackStatus(appContext, it)
        }
    }
}

/*
 * Performs one-time MyTarget setup that ties the SDK's privacy state to MyTarget's privacy
 * settings and then records that initialization happened.
 */
package mobi.renreria.adapter.mytarget.core

import android.app.Activity
import com.my.target.common.MyTargetPrivacy
import kotlinx.coroutines.flow.StateFlow
import mobi.renreria.sdk.internal.adapter.AdNetworkInitializer
import mobi.renreria.sdk.internal.adapter.InitializationResult
import mobi.renreria.sdk.internal.adapter.Privacy
import mobi.renreria.sdk.internal.adapter.listen

internal object MyTargetInitializer : AdNetworkInitializer {

    internal var isInitialized = false
        private set

    override suspend fun initialize(
        activity: Activity,
        config: Map<String, String>,
        privacy: StateFlow<Privacy>,
    ): InitializationResult {
        // Repeat calls succeed at once without hooking privacy updates a second time.
        if (isInitialized) return InitializationResult.Success

        // Hooks updatePrivacy to the privacy flow so that MyTarget's privacy flags follow the
        // shared state.
        privacy.listen(::updatePrivacy)

        isInitialized = true

        return InitializationResult.Success
    }

    private fun updatePrivacy(privacy: Privacy) {
        // A privacy field that is null leaves the matching MyTarget setting untouched, and GDPR
        // consent sets both the general and the IAB consent.
        privacy.gdprConsent?.let {
            MyTargetPrivacy.setUserConsent(it)
            MyTargetPrivacy.setIabUserConsent(it)
        }
        // The flag is inverted: ccpaDoNotSell = true means CCPA consent is set to false.
        privacy.ccpaDoNotSell?.let { MyTargetPrivacy.setCcpaUserConsent(it.not()) }
        privacy.underAgeOfConsent?.let(MyTargetPrivacy::setUserAgeRestricted)
    }
}

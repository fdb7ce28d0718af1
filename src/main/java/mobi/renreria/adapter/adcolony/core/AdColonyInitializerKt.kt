/*
 * Helpers for AdColony setup that parse zone ids and turn the SDK's Privacy value into AdColony
 * app options.
 */
@file:JvmName("AdColonyInitializerKt")

package mobi.renreria.adapter.adcolony.core

import com.adcolony.sdk.AdColony
import com.adcolony.sdk.AdColonyAppOptions

import mobi.renreria.sdk.internal.adapter.Privacy

/**
 * Splits on commas with no trimming, so "a,b" gives [a, b] and "a, b" keeps the space. null gives
 * an empty array.
 */
fun parseZoneIds(zoneIds: String?): Array<String> {
    return runCatching {
        zoneIds?.split(",")?.toTypedArray() ?: emptyArray()
    }.getOrNull() ?: emptyArray()
}

internal fun updatePrivacy(privacy: Privacy) {
    val appOptions = AdColonyAppOptions()

    // A known GDPR consent marks the framework required, with "1" for consent and "0" for refusal.
    // If setting the string returns null, or consent is unknown, the framework is marked not
    // required.
    privacy.gdprConsent?.let {
        appOptions.setPrivacyFrameworkRequired(AdColonyAppOptions.GDPR, true)
        if (appOptions.setPrivacyConsentString(AdColonyAppOptions.GDPR, if (it) "1" else "0") == null) {
            appOptions.setPrivacyFrameworkRequired(AdColonyAppOptions.GDPR, false)
        }
    } ?: appOptions.setPrivacyFrameworkRequired(AdColonyAppOptions.GDPR, false)

    // CCPA is inverted: doNotSell true sends "0".
    privacy.ccpaDoNotSell?.let {
        appOptions.setPrivacyFrameworkRequired(AdColonyAppOptions.CCPA, true)
        if (appOptions.setPrivacyConsentString(AdColonyAppOptions.CCPA, if (it) "0" else "1") == null) {
            appOptions.setPrivacyFrameworkRequired(AdColonyAppOptions.CCPA, false)
        }
    } ?: appOptions.setPrivacyFrameworkRequired(AdColonyAppOptions.CCPA, false)

    appOptions.setPrivacyFrameworkRequired(AdColonyAppOptions.COPPA, privacy.underAgeOfConsent == true)

    AdColony.setAppOptions(appOptions)
}

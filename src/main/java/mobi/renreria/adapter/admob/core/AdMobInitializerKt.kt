/*
 * Maps the SDK's privacy state onto AdMob's global request configuration. updatePrivacy reads the
 * current configuration, rebuilds it with both tags, and stores it back.
 */
@file:JvmName("AdMobInitializerKt")

package mobi.renreria.adapter.admob.core

import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import mobi.renreria.sdk.internal.adapter.Privacy

// Both the under-age-of-consent and the child-directed tags follow the privacy's under-age flag.
internal fun updatePrivacy(privacy: Privacy) {
    // Starting from the current configuration through toBuilder keeps any other settings it
    // already holds.
    MobileAds.getRequestConfiguration()
        .toBuilder().apply {
            // Null maps to UNSPECIFIED, so an unknown answer is passed on as unknown. For example,
            // underAgeOfConsent = false yields TAG_FOR_UNDER_AGE_OF_CONSENT_FALSE.
            setTagForUnderAgeOfConsent(when (privacy.underAgeOfConsent) {
                null -> RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_UNSPECIFIED
                false -> RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_FALSE
                true -> RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE
            })
            // Same three-way mapping, so a true flag yields TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE.
            setTagForChildDirectedTreatment(when (privacy.underAgeOfConsent) {
                null -> RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED
                false -> RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE
                true -> RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE
            })
        }.let {
            // The stored configuration applies to ad requests made after this call.
            MobileAds.setRequestConfiguration(it.build())
        }
}

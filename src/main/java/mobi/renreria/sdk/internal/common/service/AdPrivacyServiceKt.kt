@file:JvmName("AdPrivacyServiceKt")

package mobi.renreria.sdk.internal.common.service

/**
 * The all-zero form is what an ad ID takes when tracking is limited.
 */
private const val ANON_AD_ID = "00000000-0000-0000-0000-000000000000"

/*
 * Holds nullable privacy flags, where null leaves GDPR, age or CCPA status unset.
 */
package mobi.renreria.sdk.internal.adapter

data class Privacy(
    val gdprConsent: Boolean? = null,
    val underAgeOfConsent: Boolean? = null,
    val ccpaDoNotSell: Boolean? = null,
)

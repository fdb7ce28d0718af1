/*
 * Holds four privacy flags that each event class here carries.
 */
package mobi.renreria.sdk.internal.core.reporting

class PrivacyInfo(
    val lat: Boolean,
    val gdpr: Boolean,
    val ccpa: Boolean,
    val coppa: Boolean,
)

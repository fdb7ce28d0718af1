/*
 * Holds an impression URL, which is required, with an optional identifier.
 */
package mobi.renreria.sdk.internal.vast.model

class Impression2(
    val id: String?,
    val impressionUrl: String
)

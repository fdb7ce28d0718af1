/*
 * Acts as the top-level container: a required ad list plus an optional error URL and version.
 */
package mobi.renreria.sdk.internal.vast.model

class Vast(
    val ads: List<Ad2>,
    val errorUrl: String?,
    val version: String?
) {

}

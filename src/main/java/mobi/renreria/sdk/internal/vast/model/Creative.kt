/*
 * Gives one creative its optional ids, order and framework, along with a required linear or
 * companion body.
 */
package mobi.renreria.sdk.internal.vast.model

class Creative(
    val id: String?,
    val sequence: Int?,
    val adId: String?,
    val apiFramework: String?,
    val child: CreativeContent
) {
}

/*
 * Serializable app description holding the bundle, the version (JSON key "ver"), and nested
 * publisher and extension objects.
 */
package mobi.renreria.sdk.internal.core.ortb.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class Application(
    val bundle: String,
    @SerialName("ver")
    val version: String,
    val publisher: Publisher,
    val ext: ApplicationExt
) {
    companion object {

    }
}

/*
 * Serializable banner size in dp under the keys w and h. Both are nullable and default to null, so
 * either may be left unset.
 */
package mobi.renreria.sdk.internal.core.ortb.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class Banner(
    @SerialName("w")
    val wDp: Int? = null,
    @SerialName("h")
    val hDp: Int? = null
) {
    companion object {

    }
}

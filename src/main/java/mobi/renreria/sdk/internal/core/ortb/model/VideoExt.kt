/*
 * Holds an optional integer flag, written under the JSON key rewarded.
 */
package mobi.renreria.sdk.internal.core.ortb.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class VideoExt(
    @SerialName("rewarded")
    val isRewarded: Int? = null,
)

/*
 * Serializes an integer "coppa" flag and a nested RegulationsExt under the JSON key "ext".
 */
package mobi.renreria.sdk.internal.core.ortb.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class Regulations(
    @SerialName("coppa")
    val isCoppa: Int,
    @SerialName("ext")
    val ext: RegulationsExt
)

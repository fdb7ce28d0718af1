/*
 * Serializes the integer "gdpr" flag, the "consent" string and a boolean stored as isConsented
 * under "consented".
 */
package mobi.renreria.sdk.internal.core.ortb.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class RegulationsExt(
    @SerialName("gdpr")
    val gdpr: Int,
    @SerialName("consent")
    val consent: String,
    @SerialName("consented")
    val isConsented: Boolean,
)

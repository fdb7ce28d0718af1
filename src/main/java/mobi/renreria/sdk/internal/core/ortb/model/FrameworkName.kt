/*
 * Serializable enum whose constants are written as the lowercase names "unity" and "native".
 */
package mobi.renreria.sdk.internal.core.ortb.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class FrameworkName {
    @SerialName("unity") Unity,
    @SerialName("native") Native,
}

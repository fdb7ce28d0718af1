/*
 * Serializable user object whose only field is a UserExt under "ext".
 */
package mobi.renreria.sdk.internal.core.ortb.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class User(
    @SerialName("ext")
    val ext: UserExt,
)

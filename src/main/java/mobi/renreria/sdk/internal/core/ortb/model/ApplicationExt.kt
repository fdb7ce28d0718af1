/*
 * Extension fields of the application, serialized under the keys devuserid, fmwname and apilevel.
 * None has a default, so decoding fails if any key is missing.
 */
package mobi.renreria.sdk.internal.core.ortb.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class ApplicationExt(
    @SerialName("devuserid")
    val devUserId: String,
    @SerialName("fmwname")
    val frameworkName: FrameworkName,
    @SerialName("apilevel")
    val apiLevel: Int,
) {
    companion object {

    }
}

/*
 * Session record with two required strings, id and started, serialized under those same names.
 */
package mobi.renreria.sdk.internal.core.reporting.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class Session(@SerialName("id") val id: String, @SerialName("started") val started: String) {

    companion object
}

/*
 * This serializable user payload renames three properties on the wire, to id, vuid and auid.
 */
package mobi.renreria.sdk.internal.core.reporting.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class User(
    val registered: String,
    @SerialName("id") val mainUserId: String,
    val ifa: String,
    @SerialName("vuid") val publisherUserId: String,
    @SerialName("auid") val renreriaUserId: String,
    // Always sent empty
    val idfv: String,
)

/*
 * Serialized with kotlinx.serialization; osVersion is encoded under the key osv, while every other
 * property uses its own name.
 */
package mobi.renreria.sdk.internal.core.reporting.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class Device(
    val os: String,
    @SerialName("osv") val osVersion: String,
    val model: String,
    val vendor: String,
    @SerialName("lat") val lat: Boolean,
    val gdpr: Boolean,
    val ccpa: Boolean,
    val coppa: Boolean,
    val time: String,
)

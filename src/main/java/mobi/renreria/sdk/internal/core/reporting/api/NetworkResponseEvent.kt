/*
 * Serializable record of one network response, joining event type, latency and price with nested
 * context objects.
 */
package mobi.renreria.sdk.internal.core.reporting.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Latency serializes under the key "value"; unannotated properties keep their own names as keys.
 */
@Serializable
internal class NetworkResponseEvent(
    @SerialName("event") val event: EventType,
    @SerialName("value") val latency: Long,
    val price: Long,
    val country: String,
    val device: Device,
    val publisher: Publisher,
    val placement: Placement,
    val sdk: Sdk,
    val session: Session,
    val user: User,
)

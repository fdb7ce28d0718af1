package mobi.renreria.sdk.internal.core.reporting.api

import kotlinx.serialization.Serializable

/**
 * Generic internal event with int value
 *
 * @property event Event type
 * @property value Value for the event
 * @property country Country alpha-2 code
 * @property device Device information
 * @property publisher [Publisher] information
 * @property placement Ad format and its size
 * @property sdk SDK information
 * @property session Session information
 * @property user User unique identifier
 */
@Serializable
internal class GenericIntValueEvent(
    val event: EventType,
    val value: Long,
    val country: String,
    val device: Device,
    val publisher: Publisher,
    val placement: Placement,
    val sdk: Sdk,
    val session: Session,
    val user: User,
)

/*
 * Holds one reporting event with a Long value, plus its country, device, publisher, placement,
 * SDK, session and user context.
 */
package mobi.renreria.sdk.internal.core.reporting.api

import kotlinx.serialization.Serializable

@Serializable
internal class GenericLongValueEvent(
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

/*
 * Holds one reporting event with no numeric value; kotlinx.serialization generates its serializer
 * from the constructor properties.
 */
package mobi.renreria.sdk.internal.core.reporting.api

import kotlinx.serialization.Serializable

@Serializable
internal class GenericNoValueEvent(
    val event: EventType,
    val country: String,
    val device: Device,
    val publisher: Publisher,
    val placement: Placement,
    val sdk: Sdk,
    val session: Session,
    val user: User,
)

package mobi.renreria.sdk.internal.core.reporting.api

import kotlinx.serialization.Serializable

/**
 * The start of an app session: the device, publisher, SDK and user data, with no placement and
 * no session object.
 */
@Serializable
internal class SessionStartEvent(
    val event: EventType,
    val country: String,
    val device: Device,
    val publisher: Publisher,
    val sdk: Sdk,
    val user: User,
)

package mobi.renreria.sdk.internal.core.reporting.api

import kotlinx.serialization.Serializable

/**
 * A closed app session: its id and its start and end times, formatted as DCR date-times, sit
 * beside the device, publisher, SDK and user data; no placement and no session object.
 */
@Serializable
internal class SessionEvent(
    val event: EventType,
    val sessionId: String,
    val startedAt: String,
    val endedAt: String,
    val country: String,
    val device: Device,
    val publisher: Publisher,
    val sdk: Sdk,
    val user: User,
)

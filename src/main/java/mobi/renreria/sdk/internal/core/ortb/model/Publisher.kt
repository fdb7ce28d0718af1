package mobi.renreria.sdk.internal.core.ortb.model

import kotlinx.serialization.Serializable

/**
 * Main publisher information
 */
@Serializable
internal class Publisher(
	val id: String
)

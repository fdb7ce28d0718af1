/*
 * Serializable location whose coordinates and accuracy default to null, while the UTC offset in
 * minutes is required and serialized as "utcoffset".
 */
package mobi.renreria.sdk.internal.core.ortb.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class Geo(
	val lat: Float? = null,
	val lon: Float? = null,
	val accuracy: Int? = null,
	@SerialName("utcoffset") val localUtcOffsetMinutes: Int
)

/*
 * Serializable impression with an id, a required Banner and Video, and a tag id serialized as
 * "tagid".
 */
package mobi.renreria.sdk.internal.core.ortb.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class Impression(
	val id: String,
	val banner: Banner,
	val video: Video,
	@SerialName("tagid") val tagId: String
)

package mobi.renreria.sdk.internal.core.ortb.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** JSON model for the sdk. */
@Serializable
internal class Video(
  @SerialName("w")
  val wDp: Int? = null,
  @SerialName("h")
  val hDp: Int? = null,
  @SerialName("ext")
  val ext: VideoExt = VideoExt()
){



}

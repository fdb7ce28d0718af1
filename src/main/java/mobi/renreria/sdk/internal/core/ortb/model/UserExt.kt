package mobi.renreria.sdk.internal.core.ortb.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** JSON model for the sdk. */
@Serializable
internal class UserExt(
  @SerialName("impdepth")
  val impDepth: Int,
  @SerialName("sessionduration")
  val sessionDuration: Long,
  @SerialName("lastbundle")
  val lastBundle: String,
  @SerialName("lastdomain")
  val lastDomain: String,
  @SerialName("clickrate")
  val clickRate: Int,
  @SerialName("lastclick")
  val isLastClick: Int,
  @SerialName("lastskip")
  val isLastSkip: Int,
  @SerialName("lastclicktype")
  val lastClickType: Int,
  @SerialName("completionrate")
  val completionRate: Int,
  @SerialName("numberofsessions")
  val numberOfSessions: Int,
  @SerialName("orientation")
  val orientation: String,
  @SerialName("adunitsperplacement")
  val adUnitsPerPlacement: Int,
  @SerialName("adunitsperplacementtype")
  val adUnitsPerAdType: Int,
  @SerialName("winnerofpreviousauction")
  val winnerOfPrevAuction: String,
){
}

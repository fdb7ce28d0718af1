/*
 * Version serializes as "v" and abId as "ab"; abId may be absent on decode because it has a
 * default.
 */
package mobi.renreria.sdk.internal.core.reporting.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class Sdk(@SerialName("v") val version: String, @SerialName("ab") val abId: String = "") {

    companion object
}

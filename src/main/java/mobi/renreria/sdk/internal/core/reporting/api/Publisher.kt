/*
 * Holds a publisher identifier, which kotlinx.serialization encodes under the name "id".
 */
package mobi.renreria.sdk.internal.core.reporting.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class Publisher(@SerialName("id") val id: String) {

    companion object
}

/*
 * Serializes BidAdNetwork as a primitive string: reading maps the name through toBidAdNetwork, and
 * writing emits the network's value.
 */
package mobi.renreria.sdk.internal.core.api.config

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object BidAdNetworkSerializer: KSerializer<BidAdNetwork> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("BidAdNetwork", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): BidAdNetwork {
        // decodeString returns a non-null String, so this path never yields Unknown; an
        // unrecognised name becomes Dynamic instead of failing.
        return decoder.decodeString().toBidAdNetwork()
    }

    override fun serialize(encoder: Encoder, value: BidAdNetwork) {
        encoder.encodeString(value.value)
    }
}

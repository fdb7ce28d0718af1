/*
 * Writes an AdNetwork as its plain string value and reads it back through toAdNetwork, so each
 * entry survives a round trip and unrecognised names become Unknown.
 */
package mobi.renreria.sdk.internal.core.api.config

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object AdNetworkSerializer : KSerializer<AdNetwork> {
    /**
     * A primitive string descriptor makes formats treat the field as a bare string, not an object.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("AdNetwork", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): AdNetwork = decoder.decodeString().toAdNetwork()

    override fun serialize(
        encoder: Encoder,
        value: AdNetwork,
    ) {
        encoder.encodeString(value.value)
    }
}

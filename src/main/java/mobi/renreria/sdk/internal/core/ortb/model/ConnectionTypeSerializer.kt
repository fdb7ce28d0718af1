/*
 * Serializes ConnectionType as a bare integer: encoding writes the constant's value field, and
 * decoding reads an int and maps it back through OrtbTypeMappers.toConnectionType.
 */
package mobi.renreria.sdk.internal.core.ortb.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object ConnectionTypeSerializer : KSerializer<ConnectionType> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("ConnectionType", PrimitiveKind.INT)

    override fun deserialize(decoder: Decoder): ConnectionType {
        val code = decoder.decodeInt()
        // An unrecognized code such as 99 decodes as ConnectionType.Unknown instead of throwing,
        // so it re-encodes as Unknown's value.
        return OrtbTypeMappers.toConnectionType(code)
    }

    override fun serialize(encoder: Encoder, value: ConnectionType) {
        encoder.encodeInt(value.value)
    }
}

/*
 * Serializes DeviceType as a bare integer: encoding writes the constant's value field, and
 * decoding reads an int and maps it back through OrtbTypeMappers.toDeviceType.
 */
package mobi.renreria.sdk.internal.core.ortb.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object DeviceTypeSerializer : KSerializer<DeviceType> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("DeviceType", PrimitiveKind.INT)

    override fun deserialize(decoder: Decoder): DeviceType {
        val code = decoder.decodeInt()
        // Any code outside the three known device types decodes as MobileTablet, so decoding and
        // then encoding can change the integer.
        return OrtbTypeMappers.toDeviceType(code)
    }

    override fun serialize(encoder: Encoder, value: DeviceType) {
        encoder.encodeInt(value.value)
    }
}

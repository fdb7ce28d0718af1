/*
 * Encodes a PlacementType as its plain string value and decodes strings back through
 * toPlacementType, so unrecognized values decode to Unknown rather than failing.
 */
package mobi.renreria.sdk.internal.core.api.config

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object PlacementTypeSerializer : KSerializer<PlacementType> {
    /**
     * The primitive string kind makes the enum appear as a bare JSON string.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("PlacementType", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): PlacementType = decoder.decodeString().toPlacementType()

    /**
     * Unknown is written as UNKNOWN, which decodes back to Unknown.
     */
    override fun serialize(encoder: Encoder, value: PlacementType) = encoder.encodeString(value.value)
}

/*
 * Serializes and deserializes the JsonNull singleton. Encoding always writes a null, and decoding
 * accepts only a null literal and throws JsonDecodingException otherwise.
 */
package json

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.internal.JsonDecodingException

/**
 * A serializer for [JsonNull].
 */
@OptIn(InternalSerializationApi::class)
public object JsonNullSerializer : KSerializer<JsonNull> {
    override val descriptor: SerialDescriptor = buildSerialDescriptor("kotlinx.serialization.json.JsonNull", SerialKind.ENUM)

    override fun deserialize(decoder: Decoder): JsonNull {
        decoder.verifyJsonDecoder()
        // decodeNotNullMark is true when the upcoming value is not null, so any other token fails
        // here. decodeNull then consumes the null before the singleton is returned.
        if (decoder.decodeNotNullMark()) throw JsonDecodingException("Expected 'null' literal")
        decoder.decodeNull()
        return JsonNull
    }

    override fun serialize(encoder: Encoder, value: JsonNull) {
        encoder.verifyJsonEncoder()
        encoder.encodeNull()
    }
}

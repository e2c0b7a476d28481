/*
 * Encodes any Throwable as one string holding nested JSON with its class name, message and stack
 * trace text. Decoding parses that string back and always yields a RemoteThrowable, never the
 * encoded exception's type.
 */
package com.torsano.remote.common.result

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json

internal object ThrowableSerializer : KSerializer<Throwable> {
    /**
     * Declared as a primitive string so the outer format writes one string value, matching
     * encodeString in serialize.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Throwable", PrimitiveKind.STRING)

    @Serializable
    internal data class ThrowableData(
        val className: String,
        val message: String?,
        val stackTrace: String
    )

    override fun deserialize(decoder: Decoder): Throwable {
        val throwableData = Json.decodeFromString(ThrowableData.serializer(), decoder.decodeString())
        return RemoteThrowable(throwableData.className, throwableData.message, throwableData.stackTrace)
    }

    override fun serialize(encoder: Encoder, value: Throwable) {
        // Class name falls back to the simple name when the qualified name is null (local or
        // anonymous classes), then to a fixed placeholder.
        val throwableData = ThrowableData(
            className = value::class.qualifiedName ?: value::class.simpleName ?: "UnknownException",
            message = value.message,
            stackTrace = value.stackTraceToString()
        )
        encoder.encodeString(Json.encodeToString(ThrowableData.serializer(), throwableData))
    }
}

/*
 * Encodes VideoType as a bare string. Writing emits the plural serializedName, and reading decodes
 * a string and resolves it case-insensitively through VideoType.deserialize.
 */
package com.torsano.data.remote.model.home

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object VideoTypeSerializer : KSerializer<VideoType> {
    /**
     * The STRING primitive kind makes formats treat the value as a plain string.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("VideoType", PrimitiveKind.STRING)
    override fun deserialize(decoder: Decoder): VideoType {
        val serialised = decoder.decodeString()
        // A singular name such as "clip" fails here, because only the plural forms match.
        return VideoType.deserialize(serialised)
    }

    override fun serialize(encoder: Encoder, value: VideoType) {
        // Emits the plural, for example CLIP becomes "clips", which deserialize maps back to CLIP.
        encoder.encodeString(value.serializedName)
    }
}

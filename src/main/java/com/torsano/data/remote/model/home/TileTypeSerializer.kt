/*
 * Encodes HomeTileType as a bare string. Writing emits serializedName, and reading decodes a
 * string and resolves it through HomeTileType.deserialize, so a round trip yields the same
 * constant.
 */
package com.torsano.data.remote.model.home

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object TileTypeSerializer : KSerializer<HomeTileType> {
    /**
     * The descriptor's serial name is "TileType", not the enum's class name, and its STRING kind
     * marks a plain string.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("TileType", PrimitiveKind.STRING)
    override fun deserialize(decoder: Decoder): HomeTileType {
        val serialised = decoder.decodeString()
        // An unknown tile name is not defaulted, so the exception from the lookup reaches the
        // caller.
        return HomeTileType.deserialize(serialised)
    }

    override fun serialize(encoder: Encoder, value: HomeTileType) {
        encoder.encodeString(value.serializedName)
    }
}

/*
 * Encodes ItemSize as a bare string. Writing emits serializedName, and reading decodes a string
 * and resolves it through ItemSize.deserialize, so a round trip yields the same constant.
 */
package com.torsano.data.remote.model.home

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object ItemSizeSerializer : KSerializer<ItemSize> {
    /**
     * A primitive STRING descriptor makes formats treat the value as a plain string, not an
     * object.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("ItemSize", PrimitiveKind.STRING)
    override fun deserialize(decoder: Decoder): ItemSize {
        val serialised = decoder.decodeString()
        // An unknown size is not defaulted, so the exception from ItemSize.deserialize reaches the
        // caller.
        return ItemSize.deserialize(serialised)
    }

    override fun serialize(encoder: Encoder, value: ItemSize) {
        encoder.encodeString(value.serializedName)
    }
}

/*
 * Writes a home item type as its plain wire name, e.g. "verticalVideoList", and reads strings back
 * through the enum's case-insensitive lookup.
 */
package com.torsano.data.remote.model.home

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object HomeItemTypeSerializer : KSerializer<HomeItemType> {
    /**
     * A primitive string descriptor makes formats emit a bare string instead of an object.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("HomeItemType", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): HomeItemType {
        val serialisedName = decoder.decodeString()
        // An unknown name throws here, so decoding of the enclosing value fails.
        return HomeItemType.deserialize(serialisedName)
    }

    override fun serialize(encoder: Encoder, value: HomeItemType) {
        encoder.encodeString(value.serializedName)
    }
}

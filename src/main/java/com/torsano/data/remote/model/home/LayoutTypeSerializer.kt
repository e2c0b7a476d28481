/*
 * Encodes LayoutType as a bare string. Writing emits the lowercase serializedName, and reading
 * decodes a string and hands it to LayoutType.deserialize, so "Row" and "row" both decode to ROW.
 */
package com.torsano.data.remote.model.home

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object LayoutTypeSerializer : KSerializer<LayoutType> {
    /**
     * The STRING primitive kind makes formats expect a plain string value here.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("LayoutType", PrimitiveKind.STRING)
    override fun deserialize(decoder: Decoder): LayoutType {
        val serialised = decoder.decodeString()
        // An unmapped name such as "list" is not defaulted, so the lookup exception reaches the
        // caller.
        return LayoutType.deserialize(serialised)
    }

    override fun serialize(encoder: Encoder, value: LayoutType) {
        encoder.encodeString(value.serializedName)
    }
}

/*
 * Stores an Int colour as a string with kotlinx.serialization. It writes "#AARRGGBB" and reads
 * back anything that Color.parseColor accepts.
 */
package com.torsano.domain.entities.theme.builders

import android.graphics.Color
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object IntAsColorStringSerializer : KSerializer<Int> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(IntAsColorStringSerializer::class.toString(), PrimitiveKind.STRING)

    /**
     * Color.parseColor throws IllegalArgumentException for text it cannot parse.
     */
    override fun deserialize(decoder: Decoder): Int = Color.parseColor(decoder.decodeString())

    /**
     * %08X pads to eight digits and prints negative Ints in two's complement, so opaque black
     * -16777216 becomes "#FF000000", which parseColor reads back as the same Int.
     */
    override fun serialize(
        encoder: Encoder,
        value: Int,
    ) = encoder.encodeString("#${"%08X".format(value)}")
}

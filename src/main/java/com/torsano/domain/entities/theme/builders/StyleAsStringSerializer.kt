/*
 * Maps StorytellerListViewStyle to the lowercase text of its constant name and back. The encoded
 * form is always lowercase, and decoding ignores case.
 */
package com.torsano.domain.entities.theme.builders

import com.torsano.domain.entities.StorytellerListViewStyle
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object StyleAsStringSerializer : KSerializer<StorytellerListViewStyle> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(StyleAsStringSerializer::class.toString(), PrimitiveKind.STRING)

    /**
     * The input and each constant name are lowercased before comparing, so "Abc" and "ABC" both
     * match a constant whose name lowercases to "abc". Text matching no constant throws
     * SerializationException naming the lowercased value.
     */
    override fun deserialize(decoder: Decoder): StorytellerListViewStyle {
        val value = decoder.decodeString().lowercase()
        return StorytellerListViewStyle.values().find {
            it.name.lowercase() == value
        } ?: throw SerializationException("Unknown StorytellerListViewStyle:$value")
    }

    /**
     * Output is always lowercase, and deserialize accepts it back.
     */
    override fun serialize(
        encoder: Encoder,
        value: StorytellerListViewStyle,
    ) = encoder.encodeString(value.name.lowercase())
}

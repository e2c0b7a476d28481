/*
 * Builds a polymorphic serializer for the sealed StorytellerFont type, which selects FontFile or
 * FontResource by serial name. Each call to invoke returns a fresh SealedClassSerializer.
 */
package com.torsano.domain.entities.theme.builders

import com.torsano.domain.entities.theme.builders.ThemeBuilder.StorytellerResource.StorytellerFont
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

@OptIn(InternalSerializationApi::class)
private object ThemeBuilderStorytellerFontSerializer : () -> KSerializer<StorytellerFont> {
    /**
     * The two arrays must list each font subclass and its serializer at matching indexes, or the
     * pairing is wrong.
     */
    override fun invoke(): KSerializer<StorytellerFont> =
        SealedClassSerializer(
            serialName = "com.torsano.domain.entities.theme.builders.ThemeBuilder.StorytellerResource.StorytellerFont",
            baseClass = StorytellerFont::class,
            subclasses =
                arrayOf(
                    StorytellerFont.FontFile::class,
                    StorytellerFont.FontResource::class,
                ),
            subclassSerializers =
                arrayOf(
                    StorytellerFont.FontFile.serializer(),
                    StorytellerFont.FontResource.serializer(),
                ),
        )
}

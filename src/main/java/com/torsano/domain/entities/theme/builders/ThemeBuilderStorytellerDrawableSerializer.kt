/*
 * Builds a polymorphic serializer for the sealed StorytellerDrawable type, which tells
 * DrawableFile and DrawableResource apart by their serial names. It is a function object, so each
 * invoke creates a new SealedClassSerializer.
 */
package com.torsano.domain.entities.theme.builders

import com.torsano.domain.entities.theme.builders.ThemeBuilder.StorytellerResource.StorytellerDrawable
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

@OptIn(InternalSerializationApi::class)
private object ThemeBuilderStorytellerDrawableSerializer : () -> KSerializer<StorytellerDrawable> {
    /**
     * subclasses and subclassSerializers are paired by position, so a new drawable subclass needs
     * an entry at the same index in both arrays.
     */
    override fun invoke(): KSerializer<StorytellerDrawable> =
        SealedClassSerializer(
            serialName = "com.torsano.domain.entities.theme.builders.ThemeBuilder.StorytellerResource.StorytellerDrawable",
            baseClass = StorytellerDrawable::class,
            subclasses =
                arrayOf(
                    StorytellerDrawable.DrawableFile::class,
                    StorytellerDrawable.DrawableResource::class,
                ),
            subclassSerializers =
                arrayOf(
                    StorytellerDrawable.DrawableFile.serializer(),
                    StorytellerDrawable.DrawableResource.serializer(),
                ),
        )
}

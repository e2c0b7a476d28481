/*
 * Supplies a sealed-class serializer for the StorytellerResource base type and creates it anew on
 * each invoke.
 */
package com.torsano.domain.entities.theme.builders

import com.torsano.domain.entities.theme.builders.ThemeBuilder.StorytellerResource
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

@OptIn(InternalSerializationApi::class)
private object ThemeBuilderStorytellerResourceSerializer : () -> KSerializer<StorytellerResource> {
    /**
     * Both subclass arrays are empty, so this serializer maps no concrete subtype from its own
     * tables.
     */
    override fun invoke(): KSerializer<StorytellerResource> =
        SealedClassSerializer(
            "com.torsano.domain.entities.theme.builders.ThemeBuilder.StorytellerResource",
            StorytellerResource::class,
            emptyArray(),
            emptyArray(),
        )
}

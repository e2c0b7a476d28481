/*
 * Builds the kotlinx serializer for StoryAdsStrategyDto, mapping its constants by position to
 * betweenStories, betweenStoriesAndPages, betweenPages and none.
 */
package com.torsano.remote.dtos

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.internal.createAnnotatedEnumSerializer

@OptIn(InternalSerializationApi::class)
internal object StoryAdsStrategyDtoSerializerProvider : Function0<Any> {
  override fun invoke() =
      createAnnotatedEnumSerializer("com.torsano.remote.dtos.StoryAdsStrategyDto",
      StoryAdsStrategyDto.values(), arrayOf("betweenStories", "betweenStoriesAndPages", "betweenPages", "none"),
      arrayOf(null, null, null, null), null)
}

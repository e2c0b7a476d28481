/*
 * Builds the kotlinx serializer for ClipAdsStrategyDto, whose constants map by position to the
 * wire names none and betweenClips.
 */
package com.torsano.remote.dtos

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.internal.createAnnotatedEnumSerializer

@OptIn(InternalSerializationApi::class)
internal object ClipAdsStrategyDtoSerializerProvider : Function0<Any> {
  override fun invoke() =
      createAnnotatedEnumSerializer("com.torsano.remote.dtos.ClipAdsStrategyDto",
      ClipAdsStrategyDto.values(), arrayOf("none", "betweenClips"), arrayOf(null, null), null)
}

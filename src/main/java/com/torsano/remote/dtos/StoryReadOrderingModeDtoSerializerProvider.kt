/*
 * Builds the kotlinx serializer for StoryReadOrderingModeDto, mapping its constants by position to
 * default and startedAware.
 */
package com.torsano.remote.dtos

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.internal.createAnnotatedEnumSerializer

@OptIn(InternalSerializationApi::class)
internal object StoryReadOrderingModeDtoSerializerProvider : Function0<Any> {
  override fun invoke() =
      createAnnotatedEnumSerializer("com.torsano.remote.dtos.StoryReadOrderingModeDto",
      StoryReadOrderingModeDto.values(), arrayOf("default", "startedAware"), arrayOf(null, null), null)
}

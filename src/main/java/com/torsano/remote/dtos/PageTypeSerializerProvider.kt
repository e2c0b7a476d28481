/*
 * Builds the kotlinx serializer for PageType, whose constants map in declaration order to image,
 * video, poll, triviaQuiz and empty.
 */
package com.torsano.remote.dtos

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.internal.createAnnotatedEnumSerializer

@OptIn(InternalSerializationApi::class)
internal object PageTypeSerializerProvider : Function0<Any> {
  override fun invoke() =
      createAnnotatedEnumSerializer("com.torsano.remote.dtos.PageType", PageType.values(),
      arrayOf("image", "video", "poll", "triviaQuiz", "empty"), arrayOf(null, null, null, null, null), null)
}

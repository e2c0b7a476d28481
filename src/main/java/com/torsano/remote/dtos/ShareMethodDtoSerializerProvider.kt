/*
 * Builds the kotlinx serializer for ShareMethodDto, whose constants map by position to shareLink
 * and shareMedia.
 */
package com.torsano.remote.dtos

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.internal.createAnnotatedEnumSerializer

@OptIn(InternalSerializationApi::class)
internal object ShareMethodDtoSerializerProvider : Function0<Any> {
  override fun invoke() =
      createAnnotatedEnumSerializer("com.torsano.remote.dtos.ShareMethodDto", ShareMethodDto.values(),
      arrayOf("shareLink", "shareMedia"), arrayOf(null, null), null)
}

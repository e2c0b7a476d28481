/*
 * Builds the kotlinx serializer for AdSourceDto, whose constants map by position to none,
 * integratingApp and storyteller.
 */
package com.torsano.remote.dtos

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.internal.createAnnotatedEnumSerializer

@OptIn(InternalSerializationApi::class)
internal object AdSourceDtoSerializerProvider : Function0<Any> {
  override fun invoke() =
      createAnnotatedEnumSerializer("com.torsano.remote.dtos.AdSourceDto", AdSourceDto.values(),
      arrayOf("none", "integratingApp", "storyteller"), arrayOf(null, null, null), null)
}

/*
 * Builds the kotlinx serializer for ActionTypeDto, mapping each enum constant to a wire name.
 */
package com.torsano.remote.dtos

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.internal.createAnnotatedEnumSerializer

@OptIn(InternalSerializationApi::class)
internal object ActionTypeDtoSerializerProvider : Function0<Any> {
  override fun invoke() =
      createAnnotatedEnumSerializer("com.torsano.remote.dtos.ActionTypeDto", ActionTypeDto.values(),
      arrayOf("web", "externalApp", "inApp", "store", "share", "sheet", "story", "storyCategory", "clip",
      "clipCollection", "none"), arrayOf(null, null, null, null, null, null, null, null, null, null, null), null)
}

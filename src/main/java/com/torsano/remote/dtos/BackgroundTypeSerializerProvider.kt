/*
 * Builds the kotlinx serializer for BackgroundType, naming its constants by position.
 */
package com.torsano.remote.dtos

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.internal.createAnnotatedEnumSerializer

@OptIn(InternalSerializationApi::class)
internal object BackgroundTypeSerializerProvider : Function0<Any> {
  /**
   * The third and fourth names are null, so those constants use their own Kotlin names.
   */
  override fun invoke() =
      createAnnotatedEnumSerializer("com.torsano.remote.dtos.BackgroundType", BackgroundType.values(),
      arrayOf("image", "video", null, null, "none"), arrayOf(null, null, null, null, null), null)
}

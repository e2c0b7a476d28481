/*
 * Builds the kotlinx serializer for ReadStatus, mapping its constants in declaration order to
 * unread_idle, unread and read.
 */
package com.torsano.remote.dtos

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.internal.createAnnotatedEnumSerializer

@OptIn(InternalSerializationApi::class)
internal object ReadStatusSerializerProvider : Function0<Any> {
  override fun invoke() =
      createAnnotatedEnumSerializer("com.torsano.remote.dtos.ReadStatus", ReadStatus.values(),
      arrayOf("unread_idle", "unread", "read"), arrayOf(null, null, null), null)
}

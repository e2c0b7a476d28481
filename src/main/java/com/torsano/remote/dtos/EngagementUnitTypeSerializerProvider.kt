/*
 * Builds the kotlinx serializer for EngagementUnitType, mapping its constants in declaration order
 * to playlist, stack and none.
 */
package com.torsano.remote.dtos

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.internal.createAnnotatedEnumSerializer

@OptIn(InternalSerializationApi::class)
internal object EngagementUnitTypeSerializerProvider : Function0<Any> {
  override fun invoke() =
      createAnnotatedEnumSerializer("com.torsano.remote.dtos.EngagementUnitType",
      EngagementUnitType.values(), arrayOf("playlist", "stack", "none"), arrayOf(null, null, null), null)
}

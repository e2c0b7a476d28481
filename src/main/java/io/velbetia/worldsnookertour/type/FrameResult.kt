package io.velbetia.worldsnookertour.type

import com.apollographql.apollo.api.ObjectType

/**
 * The result of a frame of snooker.
 */
class FrameResult {
  companion object {
    /**
     * The builder string must match the schema type name exactly, case included.
     */
    val type: ObjectType = ObjectType.Builder("FrameResult").build()
  }
}

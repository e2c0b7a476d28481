/*
 * Supplies the "PlayerBreak" object type descriptor, one of the FrameHistory members.
 */
package io.velbetia.worldsnookertour.type

import com.apollographql.apollo.api.ObjectType

class PlayerBreak {
  companion object {
    val type: ObjectType = ObjectType.Builder("PlayerBreak").build()
  }
}

/*
 * Provides the "Foul" object type descriptor, which is also a FrameHistory member.
 */
package io.velbetia.worldsnookertour.type

import com.apollographql.apollo.api.ObjectType

class Foul {
  companion object {
    val type: ObjectType = ObjectType.Builder("Foul").build()
  }
}

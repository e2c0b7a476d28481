/*
 * Publishes a name-only descriptor for the "EndOfFrameEvent" GraphQL object type.
 */
package io.velbetia.worldsnookertour.type

import com.apollographql.apollo.api.ObjectType

class EndOfFrameEvent {
  companion object {
    val type: ObjectType = ObjectType.Builder("EndOfFrameEvent").build()
  }
}

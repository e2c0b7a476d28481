/*
 * Holds the schema descriptor for the "BallsRemaining" GraphQL object type.
 */
package io.velbetia.worldsnookertour.type

import com.apollographql.apollo.api.ObjectType

class BallsRemaining {
  companion object {
    val type: ObjectType = ObjectType.Builder("BallsRemaining").build()
  }
}

/*
 * Exposes the GraphQL object type named "BallPotted" as a shared descriptor.
 */
package io.velbetia.worldsnookertour.type

import com.apollographql.apollo.api.ObjectType

class BallPotted {
  companion object {
    val type: ObjectType = ObjectType.Builder("BallPotted").build()
  }
}

/*
 * Supplies the "PlayerStatistics" object type descriptor, built with only its name.
 */
package io.velbetia.worldsnookertour.type

import com.apollographql.apollo.api.ObjectType

class PlayerStatistics {
  companion object {
    val type: ObjectType = ObjectType.Builder("PlayerStatistics").build()
  }
}

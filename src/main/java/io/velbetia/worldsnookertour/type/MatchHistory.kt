/*
 * Supplies the "MatchHistory" object type descriptor, built with only its name set.
 */
package io.velbetia.worldsnookertour.type

import com.apollographql.apollo.api.ObjectType

/**
 * The aggregated match history.
 */
class MatchHistory {
  companion object {
    val type: ObjectType = ObjectType.Builder("MatchHistory").build()
  }
}

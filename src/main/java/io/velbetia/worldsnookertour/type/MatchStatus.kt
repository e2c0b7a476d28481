/*
 * Supplies the "MatchStatus" object type descriptor, built with only its name.
 */
package io.velbetia.worldsnookertour.type

import com.apollographql.apollo.api.ObjectType

class MatchStatus {
  companion object {
    val type: ObjectType = ObjectType.Builder("MatchStatus").build()
  }
}

package io.velbetia.worldsnookertour.type

import com.apollographql.apollo.api.ObjectType

/**
 * A marker that is dispatched at the beginning and end of a fixture.
 */
class FixtureEvent {
  companion object {
    /**
     * The name must match the schema type exactly, case included.
     */
    val type: ObjectType = ObjectType.Builder("FixtureEvent").build()
  }
}

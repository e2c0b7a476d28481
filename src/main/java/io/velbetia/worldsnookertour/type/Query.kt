/*
 * Describes the root query type and the argument definitions that its fields take.
 */
package io.velbetia.worldsnookertour.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

/**
 * The root query type.
 */
class Query {
  companion object {
    /**
     * The shotHistory and matchStatus fields both take matchId, so each gets a separate definition
     * named after its field.
     */
    val __shotHistory_matchId: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("matchId").build()

    val __matchStatus_matchId: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("matchId").build()

    val type: ObjectType = ObjectType.Builder("Query").build()
  }
}

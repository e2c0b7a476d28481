/*
 * Describes the root subscription type along with one argument definition per field argument. Each
 * definition is named after its field and then its argument. Every field listed here takes a
 * matchId argument.
 */
package io.velbetia.worldsnookertour.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

/**
 * The root subscription type.
 */
class Subscription {
  companion object {
    /**
     * ballPotted is the only field here with two arguments, and colour is defined separately from
     * its matchId.
     */
    val __ballPotted_colour: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("colour").build()

    val __ballPotted_matchId: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("matchId").build()

    val __changeOfPlayer_matchId: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("matchId").build()

    val __shotTaken_matchId: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("matchId").build()

    val __foul_matchId: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("matchId").build()

    val __playerBreak_matchId: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("matchId").build()

    val __endOfFrame_matchId: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("matchId").build()

    /**
     * The start and end of a fixture each get their own matchId definition, even though the
     * argument name is the same.
     */
    val __startOfFixture_matchId: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("matchId").build()

    val __endOfFixture_matchId: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("matchId").build()

    val __revision_matchId: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("matchId").build()

    val __statistics_matchId: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("matchId").build()

    /**
     * The type descriptor carries only the name, and the argument definitions above stay separate
     * values that are not attached to it.
     */
    val type: ObjectType = ObjectType.Builder("Subscription").build()
  }
}

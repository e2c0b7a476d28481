/*
 * Describes, as Apollo compiled selections, the foul subscription for one match. __root selects
 * foul, filtered by the matchId variable, and nests __foul, which nests __playerIndex under
 * playerIndex. The lists are declared innermost first because object properties initialize in
 * order and a parent list captures its child list when it is built.
 */
package io.velbetia.worldsnookertour.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import io.velbetia.worldsnookertour.type.Foul
import io.velbetia.worldsnookertour.type.GraphQLBoolean
import io.velbetia.worldsnookertour.type.GraphQLInt
import io.velbetia.worldsnookertour.type.GraphQLString
import io.velbetia.worldsnookertour.type.PlayerIndex
import io.velbetia.worldsnookertour.type.Subscription

public object FoulSubscriptionSelections {
  /**
   * homePlayer and index are both non-null, but only when the enclosing playerIndex object is
   * present.
   */
  private val __playerIndex: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "homePlayer",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "index",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * penalty is selected only here and is a nullable Int. Like every other field at this level it
   * may be absent, so callers cannot treat a missing penalty as zero without choosing to.
   */
  private val __foul: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "actionId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "sequenceNumber",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "matchId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "shotTime",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "penalty",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "playerIndex",
      type = PlayerIndex.type
    ).selections(__playerIndex).build(),
    CompiledField.Builder(
      name = "clockTime",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Only matchId filters the stream. Unlike the ball-pot subscription, there is no colour
   * argument.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "foul",
      type = Foul.type
    ).arguments(listOf(
      CompiledArgument.Builder(Subscription.__foul_matchId).value(CompiledVariable("matchId")).build(),
    )).selections(__foul).build()
  )
}

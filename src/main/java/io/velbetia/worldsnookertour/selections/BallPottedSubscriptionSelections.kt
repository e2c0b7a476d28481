/*
 * Describes, as a tree of Apollo compiled selections, which fields the ballPotted subscription
 * requests and the GraphQL type of each. __root is the only public entry point. It selects
 * ballPotted with two arguments and nests __ballPotted, which in turn nests __playerIndex under
 * playerIndex.
 */
package io.velbetia.worldsnookertour.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import io.velbetia.worldsnookertour.type.BallPotted
import io.velbetia.worldsnookertour.type.GraphQLBoolean
import io.velbetia.worldsnookertour.type.GraphQLInt
import io.velbetia.worldsnookertour.type.GraphQLString
import io.velbetia.worldsnookertour.type.PlayerIndex
import io.velbetia.worldsnookertour.type.Subscription

public object BallPottedSubscriptionSelections {
  /**
   * This must stay above __ballPotted, because object properties initialize top to bottom; if it
   * moved below, the nested reference would still be null when __ballPotted is built. Both fields
   * are non-null.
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
   * colour is the only non-null field at this level; the rest, including the playerIndex object,
   * may be null.
   */
  private val __ballPotted: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "actionId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "colour",
      type = GraphQLString.type.notNull()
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
      name = "playerIndex",
      type = PlayerIndex.type
    ).selections(__playerIndex).build(),
    CompiledField.Builder(
      name = "shotTime",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "clockTime",
      type = GraphQLString.type
    ).build()
  )

  /**
   * The arguments are bound by name to the operation variables colour and matchId rather than to
   * fixed values, so the variables supplied at execution decide which pots arrive.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "ballPotted",
      type = BallPotted.type
    ).arguments(listOf(
      CompiledArgument.Builder(Subscription.__ballPotted_colour).value(CompiledVariable("colour")).build(),
      CompiledArgument.Builder(Subscription.__ballPotted_matchId).value(CompiledVariable("matchId")).build(),
    )).selections(__ballPotted).build()
  )
}

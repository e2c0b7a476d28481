/*
 * Describes, as Apollo compiled selections, the fields the changeOfPlayer subscription requests
 * for one match. __root selects changeOfPlayer as a Visit and nests __changeOfPlayer, which nests
 * __playerIndex under playerIndex. The private lists are declared innermost first so each one
 * already exists when its parent list is built.
 */
package io.velbetia.worldsnookertour.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import io.velbetia.worldsnookertour.type.GraphQLBoolean
import io.velbetia.worldsnookertour.type.GraphQLInt
import io.velbetia.worldsnookertour.type.GraphQLString
import io.velbetia.worldsnookertour.type.PlayerIndex
import io.velbetia.worldsnookertour.type.Subscription
import io.velbetia.worldsnookertour.type.Visit

public object ChangeOfPlayerSubscriptionSelections {
  /**
   * Both fields are non-null, but the playerIndex object that holds them may itself be null.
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
   * There is no matchId field here, unlike the ball-pot and foul selections, so the match is known
   * only from the subscription argument.
   */
  private val __changeOfPlayer: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "actionId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "sequenceNumber",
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
   * The single argument takes its value from the operation variable matchId at execution time.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "changeOfPlayer",
      type = Visit.type
    ).arguments(listOf(
      CompiledArgument.Builder(Subscription.__changeOfPlayer_matchId).value(CompiledVariable("matchId")).build(),
    )).selections(__changeOfPlayer).build()
  )
}

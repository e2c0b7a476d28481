/*
 * Describes, as Apollo compiled selections, the playerBreak subscription for one match. __root
 * selects playerBreak, filtered by the matchId variable, and nests __playerBreak, which nests
 * __playerIndex under playerIndex. The lists are declared innermost first because object
 * properties initialize top to bottom, and a parent list captures its child list at construction.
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
import io.velbetia.worldsnookertour.type.PlayerBreak
import io.velbetia.worldsnookertour.type.PlayerIndex
import io.velbetia.worldsnookertour.type.Subscription

public object PlayerBreakSubscriptionSelections {
  /**
   * Both fields are non-null inside a playerIndex object that may itself be null.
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
   * No actionId or break value is selected, only the sequence number, match, player and clock
   * time.
   */
  private val __playerBreak: List<CompiledSelection> = listOf(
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
      name = "clockTime",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Only the operation variable matchId filters the stream.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "playerBreak",
      type = PlayerBreak.type
    ).arguments(listOf(
      CompiledArgument.Builder(Subscription.__playerBreak_matchId).value(CompiledVariable("matchId")).build(),
    )).selections(__playerBreak).build()
  )
}

/*
 * Describes the response shape of a subscription that takes a matchId variable and returns a
 * shotTaken object of type Visit. That object holds the action and match ids, sequence number,
 * shot and clock times, and the player index. __playerIndex is declared first so it is already
 * built when __shotTaken nests it, and __root, the only public list, wraps both.
 */
package io.velbetia.worldsnookertour.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.notNull
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import io.velbetia.worldsnookertour.type.GraphQLBoolean
import io.velbetia.worldsnookertour.type.GraphQLInt
import io.velbetia.worldsnookertour.type.GraphQLString
import io.velbetia.worldsnookertour.type.PlayerIndex
import io.velbetia.worldsnookertour.type.Subscription
import io.velbetia.worldsnookertour.type.Visit

public object ShotTakenSubscriptionSelections {
  /**
   * Both fields are non-null and listed homePlayer before index; every other field in this file is
   * nullable.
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
   * The order here is actionId, sequenceNumber, matchId, shotTime, playerIndex, clockTime, with
   * playerIndex the only nested object.
   */
  private val __shotTaken: List<CompiledSelection> = listOf(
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
      name = "playerIndex",
      type = PlayerIndex.type
    ).selections(__playerIndex).build(),
    CompiledField.Builder(
      name = "clockTime",
      type = GraphQLString.type
    ).build()
  )

  /**
   * The matchId argument is bound to the operation variable of that name, so each subscription
   * instance is parameterized by the id passed in.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "shotTaken",
      type = Visit.type
    ).arguments(
        listOf(
          CompiledArgument.Builder(Subscription.__shotTaken_matchId).value(((CompiledVariable("matchId")))).build()
        )
      ).selections(__shotTaken).build()
  )
}

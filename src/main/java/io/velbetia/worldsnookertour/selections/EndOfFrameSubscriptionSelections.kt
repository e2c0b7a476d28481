/*
 * Describes, as Apollo compiled selections, the endOfFrame subscription for one match. __root
 * selects endOfFrame as an EndOfFrameEvent, with its argument bound to the matchId variable, and
 * reads the leaves in __endOfFrame. That list is declared above __root so it is initialized before
 * __root refers to it.
 */
package io.velbetia.worldsnookertour.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import io.velbetia.worldsnookertour.type.EndOfFrameEvent
import io.velbetia.worldsnookertour.type.GraphQLInt
import io.velbetia.worldsnookertour.type.GraphQLString
import io.velbetia.worldsnookertour.type.Subscription

public object EndOfFrameSubscriptionSelections {
  /**
   * Every leaf is nullable, including both running frame counts. A client reading the score must
   * handle a missing count rather than assume zero.
   */
  private val __endOfFrame: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "sequenceNumber",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "matchId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "clockTime",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "homePlayerFrames",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "awayPlayerFrames",
      type = GraphQLInt.type
    ).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "endOfFrame",
      type = EndOfFrameEvent.type
    ).arguments(listOf(
      CompiledArgument.Builder(Subscription.__endOfFrame_matchId).value(CompiledVariable("matchId")).build(),
    )).selections(__endOfFrame).build()
  )
}

/*
 * Describes, as Apollo compiled selections, the endOfFixture subscription for one match. __root
 * selects endOfFixture as a FixtureEvent filtered by the matchId variable and reads two nullable
 * leaves from __endOfFixture, which must be declared first so it is initialized before __root.
 */
package io.velbetia.worldsnookertour.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import io.velbetia.worldsnookertour.type.FixtureEvent
import io.velbetia.worldsnookertour.type.GraphQLInt
import io.velbetia.worldsnookertour.type.GraphQLString
import io.velbetia.worldsnookertour.type.Subscription

public object EndOfFixtureSubscriptionSelections {
  /**
   * Both leaves are nullable, so a null sequenceNumber or matchId still fits this shape.
   */
  private val __endOfFixture: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "sequenceNumber",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "matchId",
      type = GraphQLString.type
    ).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "endOfFixture",
      type = FixtureEvent.type
    ).arguments(listOf(
      CompiledArgument.Builder(Subscription.__endOfFixture_matchId).value(CompiledVariable("matchId")).build(),
    )).selections(__endOfFixture).build()
  )
}

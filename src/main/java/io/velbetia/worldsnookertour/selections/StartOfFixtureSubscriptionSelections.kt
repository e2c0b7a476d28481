/*
 * Describes the response shape of a subscription taking a matchId variable and returning a
 * startOfFixture object of type FixtureEvent. That object has only a nullable sequenceNumber and
 * matchId. The single private list precedes __root so it is initialized before __root references
 * it.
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

public object StartOfFixtureSubscriptionSelections {
  private val __startOfFixture: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "sequenceNumber",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "matchId",
      type = GraphQLString.type
    ).build()
  )

  /**
   * The argument value is the matchId variable, looked up by name from the operation's variables.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "startOfFixture",
      type = FixtureEvent.type
    ).arguments(
        listOf(
          CompiledArgument.Builder(Subscription.__startOfFixture_matchId).value(((CompiledVariable("matchId")))).build()
        )
      ).selections(__startOfFixture).build()
  )
}

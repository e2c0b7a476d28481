/*
 * Describes, as Apollo compiled selections, the response shape of a subscription that takes a
 * matchId variable and returns one revision object. That object carries actionId, matchId and a
 * nested data object with action and actionId. The lists nest innermost first: __data inside
 * __revision inside __root, and only __root is public.
 */
package io.velbetia.worldsnookertour.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import io.velbetia.worldsnookertour.type.GraphQLString
import io.velbetia.worldsnookertour.type.Revision
import io.velbetia.worldsnookertour.type.RevisionData
import io.velbetia.worldsnookertour.type.Subscription

public object RevisionSubscriptionSelections {
  /**
   * This list must stay above __revision, because object properties initialize top to bottom and a
   * list declared later would still be null when __revision is built.
   */
  private val __data: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "action",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "actionId",
      type = GraphQLString.type
    ).build()
  )

  private val __revision: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "actionId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "data",
      type = RevisionData.type
    ).selections(__data).build(),
    CompiledField.Builder(
      name = "matchId",
      type = GraphQLString.type
    ).build()
  )

  /**
   * The argument's value is the operation variable named matchId, resolved from the variables
   * supplied when the operation runs.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "revision",
      type = Revision.type
    ).arguments(
        listOf(
          CompiledArgument.Builder(Subscription.__revision_matchId).value(((CompiledVariable("matchId")))).build()
        )
      ).selections(__revision).build()
  )
}

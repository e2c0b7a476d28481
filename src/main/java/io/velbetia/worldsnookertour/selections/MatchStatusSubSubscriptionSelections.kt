/*
 * Describes, as Apollo compiled selections, the statistics subscription, which streams match
 * status for one match. __root selects statistics, filtered by the matchId variable. It nests
 * __statistics, which nests __match and __matchHistory, and __matchHistory in turn nests __frames.
 * The private lists are declared innermost first, so every child list is initialized before its
 * parent list is built.
 */
package io.velbetia.worldsnookertour.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import io.velbetia.worldsnookertour.type.FrameResult
import io.velbetia.worldsnookertour.type.GraphQLBoolean
import io.velbetia.worldsnookertour.type.GraphQLInt
import io.velbetia.worldsnookertour.type.GraphQLString
import io.velbetia.worldsnookertour.type.Match
import io.velbetia.worldsnookertour.type.MatchHistory
import io.velbetia.worldsnookertour.type.Statistics
import io.velbetia.worldsnookertour.type.Subscription

public object MatchStatusSubSubscriptionSelections {
  /**
   * The match id is non-null whenever the match object is present.
   */
  private val __match: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Compared with the one-off status query, this subscription also reads frameNumber and both
   * players' counts of fifty-plus breaks. It lists homePlayerPoints before awayPlayerPoints, while
   * the query lists them the other way round.
   */
  private val __frames: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "frameNumber",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "homePlayerPoints",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "awayPlayerPoints",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "homePlayerFiftyPlusBreaks",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "awayPlayerFiftyPlusBreaks",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * frames is a nullable list of nullable FrameResult entries, and each entry is read with
   * __frames.
   */
  private val __matchHistory: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "frames",
      type = FrameResult.type.list()
    ).selections(__frames).build()
  )

  /**
   * homePlayer here is a nullable Boolean at this level, unlike the non-null flag inside the
   * playerIndex selections of the event subscriptions.
   */
  private val __statistics: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "match",
      type = Match.type
    ).selections(__match).build(),
    CompiledField.Builder(
      name = "status",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "statusMeta",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "homePlayerFrames",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "awayPlayerFrames",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "clockTime",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "currentFrameStartTime",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "homePlayer",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "matchHistory",
      type = MatchHistory.type
    ).selections(__matchHistory).build()
  )

  /**
   * The argument uses the statistics argument definition on Subscription and takes its value from
   * the matchId variable when the operation runs.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "statistics",
      type = Statistics.type
    ).arguments(listOf(
      CompiledArgument.Builder(Subscription.__statistics_matchId).value(CompiledVariable("matchId")).build(),
    )).selections(__statistics).build()
  )
}

/*
 * Describes, as Apollo compiled selections, a one-off matchStatus query rather than a
 * subscription. __root selects matchStatus for the matchId variable and nests __matchStatus. That
 * list nests __match for the match id and __matchHistory, which nests __frames for each frame
 * result. The private lists are declared leaves first, so each one is already initialized when its
 * parent list captures it.
 */
package io.velbetia.worldsnookertour.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import io.velbetia.worldsnookertour.type.FrameResult
import io.velbetia.worldsnookertour.type.GraphQLInt
import io.velbetia.worldsnookertour.type.GraphQLString
import io.velbetia.worldsnookertour.type.Match
import io.velbetia.worldsnookertour.type.MatchHistory
import io.velbetia.worldsnookertour.type.MatchStatus
import io.velbetia.worldsnookertour.type.Query

public object MatchStatusQuerySelections {
  /**
   * id is the only non-null field in this query, but the match object around it may still be null.
   */
  private val __match: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Only the two point totals are read per frame, with no frame number. A client must rely on list
   * position to tell frames apart.
   */
  private val __frames: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "awayPlayerPoints",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "homePlayerPoints",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * The list() wrapper makes frames a nullable list of nullable FrameResult objects. For example,
   * a match with three frames played yields three entries, each read with __frames.
   */
  private val __matchHistory: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "frames",
      type = FrameResult.type.list()
    ).selections(__frames).build()
  )

  /**
   * Frame counts and times are all nullable, so a match that has not started may return nulls here
   * instead of zeros.
   */
  private val __matchStatus: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "match",
      type = Match.type
    ).selections(__match).build(),
    CompiledField.Builder(
      name = "clockTime",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "currentFrameStartTime",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "status",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "statusMeta",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "awayPlayerFrames",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "homePlayerFrames",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "matchHistory",
      type = MatchHistory.type
    ).selections(__matchHistory).build()
  )

  /**
   * The argument definition comes from Query, not Subscription, because this operation is a query.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "matchStatus",
      type = MatchStatus.type
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__matchStatus_matchId).value(CompiledVariable("matchId")).build(),
    )).selections(__matchStatus).build()
  )
}

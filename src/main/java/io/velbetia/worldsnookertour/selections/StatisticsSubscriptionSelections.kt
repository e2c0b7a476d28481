/*
 * Describes the response shape of a subscription that takes a matchId variable and returns one
 * statistics object for that match. It holds frame scores, clock strings, the current break,
 * remaining balls by colour, per-frame history and per-player statistics. Every field selected
 * here is nullable, including both lists and their items. Nested lists come before the lists that
 * use them: __frames feeds __matchHistory, __players feeds __matchPlayerStatistics, and all three
 * branches feed __statistics, which __root wraps under the matchId argument.
 */
package io.velbetia.worldsnookertour.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import io.velbetia.worldsnookertour.type.BallsRemaining
import io.velbetia.worldsnookertour.type.FrameResult
import io.velbetia.worldsnookertour.type.GraphQLBoolean
import io.velbetia.worldsnookertour.type.GraphQLFloat
import io.velbetia.worldsnookertour.type.GraphQLInt
import io.velbetia.worldsnookertour.type.GraphQLString
import io.velbetia.worldsnookertour.type.MatchHistory
import io.velbetia.worldsnookertour.type.MatchPlayerStatistics
import io.velbetia.worldsnookertour.type.PlayerStatistics
import io.velbetia.worldsnookertour.type.Statistics
import io.velbetia.worldsnookertour.type.Subscription

public object StatisticsSubscriptionSelections {
  /**
   * Frame entries add each player's fifty-plus break count to the frame number and points. The
   * frames selection in the shot history query lacks these two fields, so the two lists are not
   * interchangeable.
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
   * frames is a nullable list of nullable FrameResult items, each read with __frames.
   */
  private val __matchHistory: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "frames",
      type = FrameResult.type.list()
    ).selections(__frames).build()
  )

  /**
   * There is one entry per item in the players list. index and homePlayer are nullable here,
   * unlike the non-null PlayerIndex fields in the other selections. timeOnTable is the only Float
   * in the file, while averageShotTime is a String.
   */
  private val __players: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "totalPoints",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "potRate",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "averageShotTime",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "fiftyPlusBreaks",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "hundredPlusBreaks",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "highestBreak",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "shotsTaken",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "timeOnTable",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "homePlayer",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "index",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * players is a nullable list of nullable PlayerStatistics items, each read with __players.
   */
  private val __matchPlayerStatistics: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "players",
      type = PlayerStatistics.type.list()
    ).selections(__players).build()
  )

  /**
   * This has the same eight Int counts as the ballsRemaining selection in the shot history query,
   * kept as a separate list owned by this object.
   */
  private val __ballsRemaining: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "red",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "yellow",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "green",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "brown",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "blue",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "pink",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "black",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "possiblePoints",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * This list nests __matchHistory, __matchPlayerStatistics and __ballsRemaining, so all three
   * must be declared above it, or they would be null when this initializer runs.
   */
  private val __statistics: List<CompiledSelection> = listOf(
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
      name = "currentBreak",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "matchHistory",
      type = MatchHistory.type
    ).selections(__matchHistory).build(),
    CompiledField.Builder(
      name = "matchPlayerStatistics",
      type = MatchPlayerStatistics.type
    ).selections(__matchPlayerStatistics).build(),
    CompiledField.Builder(
      name = "ballsRemaining",
      type = BallsRemaining.type
    ).selections(__ballsRemaining).build()
  )

  /**
   * The statistics field takes its matchId argument from the operation variable of that name,
   * resolved when the selections are used rather than fixed here.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "statistics",
      type = Statistics.type
    ).arguments(
        listOf(
          CompiledArgument.Builder(Subscription.__statistics_matchId).value(((CompiledVariable("matchId")))).build()
        )
      ).selections(__statistics).build()
  )
}

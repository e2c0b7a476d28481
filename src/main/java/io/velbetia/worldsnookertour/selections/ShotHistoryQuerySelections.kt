/*
 * Describes the response shape of a query with two root fields, matchStatus and shotHistory, both
 * given the same matchId variable so one request returns a match's current state together with its
 * event log. matchStatus nests remaining-ball counts and a per-frame points history. shotHistory
 * is a list of events whose fields depend on their concrete type, chosen through __typename and
 * four inline fragments. Private lists are declared innermost first, built once when the object
 * initializes, and reached only through __root.
 */
package io.velbetia.worldsnookertour.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import io.velbetia.worldsnookertour.type.BallsRemaining
import io.velbetia.worldsnookertour.type.FrameHistory
import io.velbetia.worldsnookertour.type.FrameResult
import io.velbetia.worldsnookertour.type.GraphQLBoolean
import io.velbetia.worldsnookertour.type.GraphQLInt
import io.velbetia.worldsnookertour.type.GraphQLString
import io.velbetia.worldsnookertour.type.MatchHistory
import io.velbetia.worldsnookertour.type.MatchStatus
import io.velbetia.worldsnookertour.type.PlayerIndex
import io.velbetia.worldsnookertour.type.Query

public object ShotHistoryQuerySelections {
  /**
   * These are eight nullable Int counts, seven colours plus possiblePoints. Nothing here requires
   * them to add up, and a missing count can arrive as null.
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
   * These are per-frame entries of the matchHistory list. frameNumber and both point totals are
   * nullable, and this list is reached only through __matchHistory below.
   */
  private val __frames: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "frameNumber",
      type = GraphQLInt.type
    ).build(),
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
   * frames is a nullable list of nullable FrameResult items, since list() wraps the type without
   * notNull on either level.
   */
  private val __matchHistory: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "frames",
      type = FrameResult.type.list()
    ).selections(__frames).build()
  )

  /**
   * The matchStatus object holds frame scores, clock strings, the current break and a homePlayer
   * flag, plus two nested objects. That is why __ballsRemaining and __matchHistory must be
   * declared above it.
   */
  private val __matchStatus: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "clockTime",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "currentFrameStartTime",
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
      name = "homePlayer",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "currentBreak",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "ballsRemaining",
      type = BallsRemaining.type
    ).selections(__ballsRemaining).build(),
    CompiledField.Builder(
      name = "matchHistory",
      type = MatchHistory.type
    ).selections(__matchHistory).build()
  )

  /**
   * notNull marks index and homePlayer as required, unlike the nullable sequence and time fields
   * of the fragments that nest this list.
   */
  private val __playerIndex: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "index",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "homePlayer",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * These selections apply when an event's __typename is PlayerBreak: the sequence number, the
   * clock time and the player index.
   */
  private val __onPlayerBreak: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "sequenceNumber",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "clockTime",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "playerIndex",
      type = PlayerIndex.type
    ).selections(__playerIndex).build()
  )

  /**
   * This list has the same two fields as __playerIndex. Each fragment refers to its own list, so
   * changing one player index selection leaves the other fragments as they are.
   */
  private val __playerIndex1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "index",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "homePlayer",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * These apply to ShotTaken events and add shotTime alongside clockTime, with playerIndex listed
   * before the two times.
   */
  private val __onShotTaken: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "sequenceNumber",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "playerIndex",
      type = PlayerIndex.type
    ).selections(__playerIndex1).build(),
    CompiledField.Builder(
      name = "clockTime",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "shotTime",
      type = GraphQLString.type
    ).build()
  )

  private val __playerIndex2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "index",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "homePlayer",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * These apply to BallPotted events. colour is the only non-null scalar among the fragment
   * fields, so each potted-ball entry is expected to carry a colour string.
   */
  private val __onBallPotted: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "sequenceNumber",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "colour",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "clockTime",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "shotTime",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "playerIndex",
      type = PlayerIndex.type
    ).selections(__playerIndex2).build()
  )

  private val __playerIndex3: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "index",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "homePlayer",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * These apply to Foul events. penalty is a nullable Int alongside the shared sequence, player
   * and time fields.
   */
  private val __onFoul: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "sequenceNumber",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "penalty",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "playerIndex",
      type = PlayerIndex.type
    ).selections(__playerIndex3).build(),
    CompiledField.Builder(
      name = "clockTime",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "shotTime",
      type = GraphQLString.type
    ).build()
  )

  /**
   * __typename comes first and is non-null because it decides which fragment applies. For example,
   * an entry with __typename Foul uses __typename plus the five __onFoul fields, and one with
   * BallPotted uses __typename plus the five __onBallPotted fields. One whose type is in none of
   * the four possibleTypes lists keeps only __typename.
   */
  private val __shotHistory: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "PlayerBreak",
      possibleTypes = listOf("PlayerBreak")
    ).selections(__onPlayerBreak).build(),
    CompiledFragment.Builder(
      typeCondition = "ShotTaken",
      possibleTypes = listOf("ShotTaken")
    ).selections(__onShotTaken).build(),
    CompiledFragment.Builder(
      typeCondition = "BallPotted",
      possibleTypes = listOf("BallPotted")
    ).selections(__onBallPotted).build(),
    CompiledFragment.Builder(
      typeCondition = "Foul",
      possibleTypes = listOf("Foul")
    ).selections(__onFoul).build()
  )

  /**
   * Both root fields pass the same matchId variable, each through its own argument definition on
   * Query. shotHistory is a nullable list of nullable FrameHistory entries, each shaped by
   * __shotHistory.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "matchStatus",
      type = MatchStatus.type
    ).arguments(
        listOf(
          CompiledArgument.Builder(Query.__matchStatus_matchId).value(((CompiledVariable("matchId")))).build()
        )
      ).selections(__matchStatus).build(),
    CompiledField.Builder(
      name = "shotHistory",
      type = FrameHistory.type.list()
    ).arguments(
        listOf(
          CompiledArgument.Builder(Query.__shotHistory_matchId).value(((CompiledVariable("matchId")))).build()
        )
      ).selections(__shotHistory).build()
  )
}

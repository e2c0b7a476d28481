/*
 * Defines one Apollo Kotlin GraphQL query that fetches a match's live status and its ordered list
 * of shot events for a given matchId. The Query implementation gives Apollo the operation id, text
 * and name from the companion object. It hands variable writing and response parsing to the
 * generated adapters and exposes the selection tree through rootField. Parsed responses fill Data,
 * whose nested data classes mirror the selection set field for field.
 */
package io.velbetia.worldsnookertour

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import io.velbetia.worldsnookertour.adapter.ShotHistoryQuery_ResponseAdapter
import io.velbetia.worldsnookertour.adapter.ShotHistoryQuery_VariablesAdapter
import io.velbetia.worldsnookertour.selections.ShotHistoryQuerySelections

data class ShotHistoryQuery(
  val matchId: String,
) : Query<ShotHistoryQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writes matchId, the query's only variable, through the variables adapter, passing
   * withDefaultValues through unchanged.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) = ShotHistoryQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)

  /**
   * obj() wraps the response adapter so that it reads a whole JSON object into Data.
   */
  override fun adapter(): Adapter<Data> = ShotHistoryQuery_ResponseAdapter.Data.obj()

  /**
   * Builds the root field named "data", typed as the schema's Query type and carrying the
   * generated selection tree that Apollo walks when it maps the response.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = io.velbetia.worldsnookertour.type.Query.type,
  ).selections(ShotHistoryQuerySelections.__root)
  .build()

  /**
   * Both fields may be null, and so may each entry of shotHistory.
   */
  data class Data(
    val matchStatus: MatchStatus?,
    val shotHistory: List<ShotHistory?>?,
  ) : Query.Data

  data class MatchStatus(
    val clockTime: String?,
    val currentFrameStartTime: String?,
    val homePlayerFrames: Int?,
    val awayPlayerFrames: Int?,
    /**
     * False = away player
     */
    val homePlayer: Boolean?,
    val currentBreak: Int?,
    val ballsRemaining: BallsRemaining?,
    val matchHistory: MatchHistory?,
  )

  data class BallsRemaining(
    /**
     * The number of red balls left on the table
     */
    val red: Int?,
    val yellow: Int?,
    val green: Int?,
    val brown: Int?,
    val blue: Int?,
    val pink: Int?,
    val black: Int?,
    val possiblePoints: Int?,
  )

  data class MatchHistory(
    val frames: List<Frame?>?,
  )

  data class Frame(
    val frameNumber: Int?,
    val awayPlayerPoints: Int?,
    val homePlayerPoints: Int?,
  )

  /**
   * __typename names the concrete event type. Each "... on" fragment in the document applies only
   * to its own type, so an entry carries fields only in the On* property matching that type.
   */
  data class ShotHistory(
    val __typename: String,
    val onPlayerBreak: OnPlayerBreak?,
    val onShotTaken: OnShotTaken?,
    val onBallPotted: OnBallPotted?,
    val onFoul: OnFoul?,
  )

  data class OnPlayerBreak(
    val sequenceNumber: Int?,
    val clockTime: String?,
    val playerIndex: PlayerIndex?,
  )

  /**
   * PlayerIndex1, PlayerIndex2 and PlayerIndex3 share this shape but are distinct types, one per
   * fragment, so they need explicit mapping to be used interchangeably.
   */
  data class PlayerIndex(
    val index: Int,
    val homePlayer: Boolean,
  )

  data class OnShotTaken(
    val sequenceNumber: Int?,
    val playerIndex: PlayerIndex1?,
    val clockTime: String?,
    val shotTime: String?,
  )

  data class PlayerIndex1(
    val index: Int,
    val homePlayer: Boolean,
  )

  /**
   * colour is non-null, unlike the other fields here.
   */
  data class OnBallPotted(
    val sequenceNumber: Int?,
    val colour: String,
    val clockTime: String?,
    val shotTime: String?,
    val playerIndex: PlayerIndex2?,
  )

  data class PlayerIndex2(
    val index: Int,
    val homePlayer: Boolean,
  )

  data class OnFoul(
    val sequenceNumber: Int?,
    val penalty: Int?,
    val playerIndex: PlayerIndex3?,
    val clockTime: String?,
    val shotTime: String?,
  )

  data class PlayerIndex3(
    val index: Int,
    val homePlayer: Boolean,
  )

  companion object {
    const val OPERATION_ID: String = "92d6287e4060f0ec22fd8af64df897996244912ece8bdc26d95314f756018c1a"

    // Each ${'$'} yields a literal dollar sign, so $matchId reaches the server as a GraphQL
    // variable rather than a Kotlin template. ID! makes the variable required, matching the
    // non-null matchId.
    val OPERATION_DOCUMENT: String
      get() = "query shotHistory(${'$'}matchId: ID!) { matchStatus(matchId: ${'$'}matchId) { clockTime currentFrameStartTime homePlayerFrames awayPlayerFrames homePlayer currentBreak ballsRemaining { red yellow green brown blue pink black possiblePoints } matchHistory { frames { frameNumber awayPlayerPoints homePlayerPoints } } } shotHistory(matchId: ${'$'}matchId) { __typename ... on PlayerBreak { sequenceNumber clockTime playerIndex { index homePlayer } } ... on ShotTaken { sequenceNumber playerIndex { index homePlayer } clockTime shotTime } ... on BallPotted { sequenceNumber colour clockTime shotTime playerIndex { index homePlayer } } ... on Foul { sequenceNumber penalty playerIndex { index homePlayer } clockTime shotTime } } }"

    const val OPERATION_NAME: String = "shotHistory"
  }
}

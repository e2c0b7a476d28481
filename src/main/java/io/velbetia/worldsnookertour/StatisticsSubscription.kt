/*
 * Defines a GraphQL subscription for the live statistics of one match, for use with the Apollo
 * Kotlin runtime. The data class holds the optional matchId variable and passes its serialization
 * to a variables adapter. Responses are parsed by a response adapter into nested, all-nullable
 * data classes that mirror the query's selection set. The companion constants supply the operation
 * id, document text and name that the runtime needs.
 */
package io.velbetia.worldsnookertour

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Subscription
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import io.velbetia.worldsnookertour.adapter.StatisticsSubscription_ResponseAdapter
import io.velbetia.worldsnookertour.adapter.StatisticsSubscription_VariablesAdapter
import io.velbetia.worldsnookertour.selections.StatisticsSubscriptionSelections

/**
 * With Optional, the default Absent is a different state from Present(null), so leaving out
 * matchId is not the same as sending an explicit null.
 */
data class StatisticsSubscription(
  val matchId: Optional<String?> = Optional.Absent,
) : Subscription<StatisticsSubscription.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    StatisticsSubscription_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  /**
   * obj() wraps the generated Data adapter so it reads and writes the response as a JSON object.
   */
  override fun adapter(): Adapter<Data> = StatisticsSubscription_ResponseAdapter.Data.obj()

  /**
   * Builds the field tree under the schema's Subscription type from the generated selections, with
   * "data" as its root name.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(
        name = "data",
        type = io.velbetia.worldsnookertour.type.Subscription.type
      ).selections(
        selections = StatisticsSubscriptionSelections.__root
      ).build()

  data class Data(
    val statistics: Statistics?,
  ) : Subscription.Data

  /**
   * Every field is nullable, so callers must check each value, including the elements of the
   * nested lists.
   */
  data class Statistics(
    val homePlayerFrames: Int?,
    val awayPlayerFrames: Int?,
    val clockTime: String?,
    val currentFrameStartTime: String?,
    val homePlayer: Boolean?,
    val currentBreak: Int?,
    val matchHistory: MatchHistory?,
    val matchPlayerStatistics: MatchPlayerStatistics?,
    val ballsRemaining: BallsRemaining?,
  )

  data class MatchHistory(
    val frames: List<Frame?>?,
  )

  data class Frame(
    val frameNumber: Int?,
    val homePlayerPoints: Int?,
    val awayPlayerPoints: Int?,
    val homePlayerFiftyPlusBreaks: Int?,
    val awayPlayerFiftyPlusBreaks: Int?,
  )

  data class MatchPlayerStatistics(
    val players: List<Player?>?,
  )

  data class Player(
    val totalPoints: Int?,
    val potRate: Int?,
    val averageShotTime: String?,
    val fiftyPlusBreaks: Int?,
    val hundredPlusBreaks: Int?,
    val highestBreak: Int?,
    val shotsTaken: Int?,
    val timeOnTable: Double?,
    val homePlayer: Boolean?,
    val index: Int?,
  )

  data class BallsRemaining(
    val red: Int?,
    val yellow: Int?,
    val green: Int?,
    val brown: Int?,
    val blue: Int?,
    val pink: Int?,
    val black: Int?,
    val possiblePoints: Int?,
  )

  companion object {
    /**
     * Identifies the operation to the runtime; it is kept as a constant next to the document text.
     */
    const val OPERATION_ID: String =
        "cdf6a37a2255d37d65e261bc5ad53c91e2db9700c1ebb970e434df0f3eee854f"

    /**
     * A getter builds the string on each access. ${'$'} inserts a literal dollar sign, so $matchId
     * stays a GraphQL variable instead of being treated as Kotlin interpolation. The fields listed
     * here must match the data classes above.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "subscription Statistics(${'$'}matchId: String) { statistics(matchId: ${'$'}matchId) { homePlayerFrames awayPlayerFrames clockTime currentFrameStartTime homePlayer currentBreak matchHistory { frames { frameNumber homePlayerPoints awayPlayerPoints homePlayerFiftyPlusBreaks awayPlayerFiftyPlusBreaks } } matchPlayerStatistics { players { totalPoints potRate averageShotTime fiftyPlusBreaks hundredPlusBreaks highestBreak shotsTaken timeOnTable homePlayer index } } ballsRemaining { red yellow green brown blue pink black possiblePoints } } }"

    /**
     * Matches the operation name "Statistics" given in the document.
     */
    const val OPERATION_NAME: String = "Statistics"
  }
}
